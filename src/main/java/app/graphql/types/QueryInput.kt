/*
 * QueryInput carries twenty-four values, a through x, each an Optional<Any?> that stays
 * Optional.Absent unless the caller supplies one, and turns them into text. toString writes a
 * decoded prefix, then each value in letter order with a decoded label ahead of every value from b
 * on, and closes with ')'. The prefix, the labels and twenty-four param-name strings are lateinit
 * fields of the companion object, filled by initConstants. The companion's init block runs when
 * QueryInput's class is initialized, so these strings are decoded before any instance can be built
 * or printed.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Because every property defaults to Optional.Absent, QueryInput(c = Optional.Present(5)) leaves
 * the other twenty-three absent. As a data class, equals, hashCode and copy cover all twenty-four
 * values, and Optional.Absent never equals Optional.Present(null), so an omitted value and an
 * explicit null stay distinct.
 */
public data class QueryInput(
  public val a: Optional<Any?> = Optional.Absent,
  public val b: Optional<Any?> = Optional.Absent,
  public val c: Optional<Any?> = Optional.Absent,
  public val d: Optional<Any?> = Optional.Absent,
  public val e: Optional<Any?> = Optional.Absent,
  public val f: Optional<Any?> = Optional.Absent,
  public val g: Optional<Any?> = Optional.Absent,
  public val h: Optional<Any?> = Optional.Absent,
  public val i: Optional<Any?> = Optional.Absent,
  public val j: Optional<Any?> = Optional.Absent,
  public val k: Optional<Any?> = Optional.Absent,
  public val l: Optional<Any?> = Optional.Absent,
  public val m: Optional<Any?> = Optional.Absent,
  public val n: Optional<Any?> = Optional.Absent,
  public val o: Optional<Any?> = Optional.Absent,
  public val p: Optional<Any?> = Optional.Absent,
  public val q: Optional<Any?> = Optional.Absent,
  public val r: Optional<Any?> = Optional.Absent,
  public val s: Optional<Any?> = Optional.Absent,
  public val t: Optional<Any?> = Optional.Absent,
  public val u: Optional<Any?> = Optional.Absent,
  public val v: Optional<Any?> = Optional.Absent,
  public val w: Optional<Any?> = Optional.Absent,
  public val x: Optional<Any?> = Optional.Absent,
) {
  /**
   * Replaces the generated data-class text, which would use the property names, with the decoded
   * prefix and labels; each Optional is appended through its own toString.
   */
  override fun toString(): String {
    // One builder collects three append chains; splitting the chain into statements changes
    // nothing, since the output depends only on the order of appends.
    val builder = StringBuilder(toStringPrefix)
    // a follows the prefix directly with no label between them; every later value has its label
    // appended first.
    builder.append(a).append(bLabel).append(b).append(cLabel).append(c).append(dLabel).append(d).append(eLabel)
      .append(e).append(fLabel).append(f).append(gLabel).append(g).append(hLabel).append(h).append(iLabel)
      .append(i).append(jLabel).append(j).append(kLabel).append(k).append(lLabel)
    // Picks up after lLabel, which the previous chain appended last, so l follows it.
    builder.append(l).append(mLabel).append(m).append(nLabel).append(n).append(oLabel).append(o).append(pLabel)
      .append(p).append(qLabel).append(q).append(rLabel).append(r).append(sLabel).append(s).append(tLabel)
      .append(t).append(uLabel).append(u).append(vLabel).append(v).append(wLabel).append(w)
    // wLabel and w ended the previous chain; xLabel, x and the closing ')' finish the text.
    builder.append(xLabel).append(x).append(')')
    return builder.toString()
  }

  /**
   * Forty-eight lateinit strings: aParamName to xParamName, toStringPrefix, and bLabel to xLabel;
   * reading any of them before initConstants assigns it throws
   * UninitializedPropertyAccessException.
   */
  public companion object {
    private lateinit var aParamName: String

    private lateinit var bParamName: String

    private lateinit var cParamName: String

    private lateinit var dParamName: String

    private lateinit var eParamName: String

    private lateinit var fParamName: String

    private lateinit var gParamName: String

    private lateinit var hParamName: String

    private lateinit var iParamName: String

    private lateinit var jParamName: String

    private lateinit var kParamName: String

    private lateinit var lParamName: String

    private lateinit var mParamName: String

    private lateinit var nParamName: String

    private lateinit var oParamName: String

    private lateinit var pParamName: String

    private lateinit var qParamName: String

    private lateinit var rParamName: String

    private lateinit var sParamName: String

    private lateinit var tParamName: String

    private lateinit var uParamName: String

    private lateinit var vParamName: String

    private lateinit var wParamName: String

    private lateinit var xParamName: String

    private lateinit var toStringPrefix: String

    /**
     * bLabel through xLabel each go right before the value with the same letter in toString.
     */
    private lateinit var bLabel: String

    private lateinit var cLabel: String

    private lateinit var dLabel: String

    private lateinit var eLabel: String

    private lateinit var fLabel: String

    private lateinit var gLabel: String

    private lateinit var hLabel: String

    private lateinit var iLabel: String

    private lateinit var jLabel: String

    private lateinit var kLabel: String

    private lateinit var lLabel: String

    private lateinit var mLabel: String

    private lateinit var nLabel: String

    private lateinit var oLabel: String

    private lateinit var pLabel: String

    private lateinit var qLabel: String

    private lateinit var rLabel: String

    private lateinit var sLabel: String

    private lateinit var tLabel: String

    private lateinit var uLabel: String

    private lateinit var vLabel: String

    private lateinit var wLabel: String

    private lateinit var xLabel: String

    // Decodes the string constants; when reset is true they are decoded once more beforehand.
    @JvmStatic
    public fun initConstants(reset: Boolean) {
      // The inner call passes false, so the recursion stops after one level; with reset true every
      // field is assigned twice and keeps the value from the second decode.
      if (reset) {
        initConstants(false)
      }
      // The order of these assignments does not affect the result, because each field gets its own
      // decode call and none reads another; all forty-eight fields are set when this returns.
      xParamName = ObfuscatedStrings.decrypt("")
      wParamName = ObfuscatedStrings.decrypt("")
      nParamName = ObfuscatedStrings.decrypt("")
      oLabel = ObfuscatedStrings.decrypt("")
      jLabel = ObfuscatedStrings.decrypt("")
      iLabel = ObfuscatedStrings.decrypt("")
      cParamName = ObfuscatedStrings.decrypt("")
      cLabel = ObfuscatedStrings.decrypt("")
      dParamName = ObfuscatedStrings.decrypt("")
      mParamName = ObfuscatedStrings.decrypt("")
      fLabel = ObfuscatedStrings.decrypt("")
      eParamName = ObfuscatedStrings.decrypt("")
      aParamName = ObfuscatedStrings.decrypt("")
      kParamName = ObfuscatedStrings.decrypt("")
      lLabel = ObfuscatedStrings.decrypt("")
      gParamName = ObfuscatedStrings.decrypt("")
      toStringPrefix = ObfuscatedStrings.decrypt("")
      kLabel = ObfuscatedStrings.decrypt("")
      bParamName = ObfuscatedStrings.decrypt("")
      iParamName = ObfuscatedStrings.decrypt("")
      oParamName = ObfuscatedStrings.decrypt("")
      hLabel = ObfuscatedStrings.decrypt("")
      dLabel = ObfuscatedStrings.decrypt("")
      mLabel = ObfuscatedStrings.decrypt("")
      uLabel = ObfuscatedStrings.decrypt("")
      vLabel = ObfuscatedStrings.decrypt("")
      hParamName = ObfuscatedStrings.decrypt("")
      lParamName = ObfuscatedStrings.decrypt("")
      eLabel = ObfuscatedStrings.decrypt("")
      pLabel = ObfuscatedStrings.decrypt("")
      rLabel = ObfuscatedStrings.decrypt("")
      bLabel = ObfuscatedStrings.decrypt("")
      tParamName = ObfuscatedStrings.decrypt("")
      qLabel = ObfuscatedStrings.decrypt("")
      uParamName = ObfuscatedStrings.decrypt("")
      gLabel = ObfuscatedStrings.decrypt("")
      tLabel = ObfuscatedStrings.decrypt("")
      pParamName = ObfuscatedStrings.decrypt("")
      xLabel = ObfuscatedStrings.decrypt("")
      qParamName = ObfuscatedStrings.decrypt("")
      jParamName = ObfuscatedStrings.decrypt("")
      fParamName = ObfuscatedStrings.decrypt("")
      rParamName = ObfuscatedStrings.decrypt("")
      sParamName = ObfuscatedStrings.decrypt("")
      vParamName = ObfuscatedStrings.decrypt("")
      sLabel = ObfuscatedStrings.decrypt("")
      wLabel = ObfuscatedStrings.decrypt("")
      nLabel = ObfuscatedStrings.decrypt("")
    }

    /**
     * Runs once as part of QueryInput's class initialization, before toString can be reached; a
     * later initConstants call from outside reassigns every field.
     */
    init {
      initConstants(false)
    }
  }
}
