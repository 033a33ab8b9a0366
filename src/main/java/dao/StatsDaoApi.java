package dao;

/** Data access for stored stat rows; its implementation holds the statements and adapters. */
public interface StatsDaoApi {
}
