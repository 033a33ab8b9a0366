package hash;

/** A message digest (HmacEngine holds its digest under this type). */
public interface HashBase {
}
