/*
 * Holds 41 Apollo Optional input values, each defaulting to Absent, together with a companion
 * object of 82 shared, mutable String fields. The init block calls initStrings when the class is
 * initialized, so the fields are normally assigned before any read through the companion.
 * initStrings can also be called again from Kotlin, or from Java as a static method through
 * @JvmStatic. Each call reassigns every field in numbered order. In the shown code, the data-class
 * properties and the string fields never use each other.
 */
package app.graphql.types

import com.apollographql.apollo3.api.Optional

/**
 * Because this is a data class, equals, hashCode, toString, copy and the componentN functions
 * cover all 41 properties in declaration order. So copy(optionC = Optional.Present(x)) changes one
 * entry and keeps the other 40. Optional keeps a value that was never given (Absent) apart from
 * one that was given explicitly, including Present(null), and the two compare unequal. The star
 * projection lets each property wrap any type, so a reader must cast the wrapped value before
 * using it.
 */
data class OptionalInput(
    val optionA: Optional<*> = Optional.Absent,
    val optionB: Optional<*> = Optional.Absent,
    val optionC: Optional<*> = Optional.Absent,
    val optionD: Optional<*> = Optional.Absent,
    val optionE: Optional<*> = Optional.Absent,
    val optionF: Optional<*> = Optional.Absent,
    val optionG: Optional<*> = Optional.Absent,
    val optionH: Optional<*> = Optional.Absent,
    val optionI: Optional<*> = Optional.Absent,
    val optionJ: Optional<*> = Optional.Absent,
    val optionK: Optional<*> = Optional.Absent,
    val optionL: Optional<*> = Optional.Absent,
    val optionM: Optional<*> = Optional.Absent,
    val optionN: Optional<*> = Optional.Absent,
    val optionO: Optional<*> = Optional.Absent,
    val optionP: Optional<*> = Optional.Absent,
    val optionQ: Optional<*> = Optional.Absent,
    val optionR: Optional<*> = Optional.Absent,
    val optionS: Optional<*> = Optional.Absent,
    val optionT: Optional<*> = Optional.Absent,
    val optionU: Optional<*> = Optional.Absent,
    val optionV: Optional<*> = Optional.Absent,
    val optionW: Optional<*> = Optional.Absent,
    val optionX: Optional<*> = Optional.Absent,
    val optionY: Optional<*> = Optional.Absent,
    val optionZ: Optional<*> = Optional.Absent,
    val optionUpperA: Optional<*> = Optional.Absent,
    val optionUpperB: Optional<*> = Optional.Absent,
    val optionUpperC: Optional<*> = Optional.Absent,
    val optionUpperD: Optional<*> = Optional.Absent,
    val optionUpperE: Optional<*> = Optional.Absent,
    val optionUpperF: Optional<*> = Optional.Absent,
    val optionUpperG: Optional<*> = Optional.Absent,
    val optionUpperH: Optional<*> = Optional.Absent,
    val optionUpperI: Optional<*> = Optional.Absent,
    val optionUpperJ: Optional<*> = Optional.Absent,
    val optionUpperK: Optional<*> = Optional.Absent,
    val optionUpperL: Optional<*> = Optional.Absent,
    val optionUpperM: Optional<*> = Optional.Absent,
    val optionUpperN: Optional<*> = Optional.Absent,
    val optionUpperO: Optional<*> = Optional.Absent
) {
    // Companion members are shared by every instance and every thread. The fields are public vars,
    // and no locking is shown, so a reader can see a concurrent initStrings call only partly done.
    companion object {
        /**
         * Each lateinit field throws UninitializedPropertyAccessException if it is read before its
         * first assignment. This can happen if a decrypt call reads a higher-numbered field while
         * the first run of initStrings is still going. Checking isInitialized through a property
         * reference tests a field without reading it.
         */
        lateinit var stringConst01: String
        lateinit var stringConst02: String
        lateinit var stringConst03: String
        lateinit var stringConst04: String
        lateinit var stringConst05: String
        lateinit var stringConst06: String
        lateinit var stringConst07: String
        lateinit var stringConst08: String
        lateinit var stringConst09: String
        lateinit var stringConst10: String
        lateinit var stringConst11: String
        lateinit var stringConst12: String
        lateinit var stringConst13: String
        lateinit var stringConst14: String
        lateinit var stringConst15: String
        lateinit var stringConst16: String
        lateinit var stringConst17: String
        lateinit var stringConst18: String
        lateinit var stringConst19: String
        lateinit var stringConst20: String
        lateinit var stringConst21: String
        lateinit var stringConst22: String
        lateinit var stringConst23: String
        lateinit var stringConst24: String
        lateinit var stringConst25: String
        lateinit var stringConst26: String
        lateinit var stringConst27: String
        lateinit var stringConst28: String
        lateinit var stringConst29: String
        lateinit var stringConst30: String
        lateinit var stringConst31: String
        lateinit var stringConst32: String
        lateinit var stringConst33: String
        lateinit var stringConst34: String
        lateinit var stringConst35: String
        lateinit var stringConst36: String
        lateinit var stringConst37: String
        lateinit var stringConst38: String
        lateinit var stringConst39: String
        lateinit var stringConst40: String
        lateinit var stringConst41: String
        lateinit var stringConst42: String
        lateinit var stringConst43: String
        lateinit var stringConst44: String
        lateinit var stringConst45: String
        lateinit var stringConst46: String
        lateinit var stringConst47: String
        lateinit var stringConst48: String
        lateinit var stringConst49: String
        lateinit var stringConst50: String
        lateinit var stringConst51: String
        lateinit var stringConst52: String
        lateinit var stringConst53: String
        lateinit var stringConst54: String
        lateinit var stringConst55: String
        lateinit var stringConst56: String
        lateinit var stringConst57: String
        lateinit var stringConst58: String
        lateinit var stringConst59: String
        lateinit var stringConst60: String
        lateinit var stringConst61: String
        lateinit var stringConst62: String
        lateinit var stringConst63: String
        lateinit var stringConst64: String
        lateinit var stringConst65: String
        lateinit var stringConst66: String
        lateinit var stringConst67: String
        lateinit var stringConst68: String
        lateinit var stringConst69: String
        lateinit var stringConst70: String
        lateinit var stringConst71: String
        lateinit var stringConst72: String
        lateinit var stringConst73: String
        lateinit var stringConst74: String
        lateinit var stringConst75: String
        lateinit var stringConst76: String
        lateinit var stringConst77: String
        lateinit var stringConst78: String
        lateinit var stringConst79: String
        lateinit var stringConst80: String
        lateinit var stringConst81: String
        /**
         * The number of fields declared here must match the assignments in initStrings. A field
         * added without a matching assignment stays unassigned and throws on its first read.
         */
        lateinit var stringConst82: String

        /**
         * This block runs during class initialization. If any decrypt call throws here, the JVM
         * raises ExceptionInInitializerError, and later uses of the class fail with
         * NoClassDefFoundError, so the error surfaces far from this line.
         */
        init {
            initStrings(false)
        }

        // Decodes the string table; when forced, runs one extra pass first.
        @JvmStatic
        fun initStrings(forced: Boolean) {
            // When forced is true, the nested call passes false, so recursion goes exactly one
            // level deep. Every field is then assigned twice: first inside the nested call, then
            // by the lines below, whose results are the ones kept. Any side effect of decrypt
            // therefore happens twice per forced call.
            if(forced) {
                initStrings(false)
            }

            // Assignments run strictly in number order, and each one overwrites the field's
            // previous value. During a repeat call, if the decrypt for stringConst40 throws,
            // fields 01 to 39 already hold the new results while 40 to 82 keep the values from the
            // earlier run. The exception then propagates to whoever called initStrings.
            stringConst01 = ObfuscatedStrings.decrypt("")
            stringConst02 = ObfuscatedStrings.decrypt("")
            stringConst03 = ObfuscatedStrings.decrypt("")
            stringConst04 = ObfuscatedStrings.decrypt("")
            stringConst05 = ObfuscatedStrings.decrypt("")
            stringConst06 = ObfuscatedStrings.decrypt("")
            stringConst07 = ObfuscatedStrings.decrypt("")
            stringConst08 = ObfuscatedStrings.decrypt("")
            stringConst09 = ObfuscatedStrings.decrypt("")
            stringConst10 = ObfuscatedStrings.decrypt("")
            stringConst11 = ObfuscatedStrings.decrypt("")
            stringConst12 = ObfuscatedStrings.decrypt("")
            stringConst13 = ObfuscatedStrings.decrypt("")
            stringConst14 = ObfuscatedStrings.decrypt("")
            stringConst15 = ObfuscatedStrings.decrypt("")
            stringConst16 = ObfuscatedStrings.decrypt("")
            stringConst17 = ObfuscatedStrings.decrypt("")
            stringConst18 = ObfuscatedStrings.decrypt("")
            stringConst19 = ObfuscatedStrings.decrypt("")
            stringConst20 = ObfuscatedStrings.decrypt("")
            stringConst21 = ObfuscatedStrings.decrypt("")
            stringConst22 = ObfuscatedStrings.decrypt("")
            stringConst23 = ObfuscatedStrings.decrypt("")
            stringConst24 = ObfuscatedStrings.decrypt("")
            stringConst25 = ObfuscatedStrings.decrypt("")
            stringConst26 = ObfuscatedStrings.decrypt("")
            stringConst27 = ObfuscatedStrings.decrypt("")
            stringConst28 = ObfuscatedStrings.decrypt("")
            stringConst29 = ObfuscatedStrings.decrypt("")
            stringConst30 = ObfuscatedStrings.decrypt("")
            stringConst31 = ObfuscatedStrings.decrypt("")
            stringConst32 = ObfuscatedStrings.decrypt("")
            stringConst33 = ObfuscatedStrings.decrypt("")
            stringConst34 = ObfuscatedStrings.decrypt("")
            stringConst35 = ObfuscatedStrings.decrypt("")
            stringConst36 = ObfuscatedStrings.decrypt("")
            stringConst37 = ObfuscatedStrings.decrypt("")
            stringConst38 = ObfuscatedStrings.decrypt("")
            stringConst39 = ObfuscatedStrings.decrypt("")
            stringConst40 = ObfuscatedStrings.decrypt("")
            stringConst41 = ObfuscatedStrings.decrypt("")
            stringConst42 = ObfuscatedStrings.decrypt("")
            stringConst43 = ObfuscatedStrings.decrypt("")
            stringConst44 = ObfuscatedStrings.decrypt("")
            stringConst45 = ObfuscatedStrings.decrypt("")
            stringConst46 = ObfuscatedStrings.decrypt("")
            stringConst47 = ObfuscatedStrings.decrypt("")
            stringConst48 = ObfuscatedStrings.decrypt("")
            stringConst49 = ObfuscatedStrings.decrypt("")
            stringConst50 = ObfuscatedStrings.decrypt("")
            stringConst51 = ObfuscatedStrings.decrypt("")
            stringConst52 = ObfuscatedStrings.decrypt("")
            stringConst53 = ObfuscatedStrings.decrypt("")
            stringConst54 = ObfuscatedStrings.decrypt("")
            stringConst55 = ObfuscatedStrings.decrypt("")
            stringConst56 = ObfuscatedStrings.decrypt("")
            stringConst57 = ObfuscatedStrings.decrypt("")
            stringConst58 = ObfuscatedStrings.decrypt("")
            stringConst59 = ObfuscatedStrings.decrypt("")
            stringConst60 = ObfuscatedStrings.decrypt("")
            stringConst61 = ObfuscatedStrings.decrypt("")
            stringConst62 = ObfuscatedStrings.decrypt("")
            stringConst63 = ObfuscatedStrings.decrypt("")
            stringConst64 = ObfuscatedStrings.decrypt("")
            stringConst65 = ObfuscatedStrings.decrypt("")
            stringConst66 = ObfuscatedStrings.decrypt("")
            stringConst67 = ObfuscatedStrings.decrypt("")
            stringConst68 = ObfuscatedStrings.decrypt("")
            stringConst69 = ObfuscatedStrings.decrypt("")
            stringConst70 = ObfuscatedStrings.decrypt("")
            stringConst71 = ObfuscatedStrings.decrypt("")
            stringConst72 = ObfuscatedStrings.decrypt("")
            stringConst73 = ObfuscatedStrings.decrypt("")
            stringConst74 = ObfuscatedStrings.decrypt("")
            stringConst75 = ObfuscatedStrings.decrypt("")
            stringConst76 = ObfuscatedStrings.decrypt("")
            stringConst77 = ObfuscatedStrings.decrypt("")
            stringConst78 = ObfuscatedStrings.decrypt("")
            stringConst79 = ObfuscatedStrings.decrypt("")
            stringConst80 = ObfuscatedStrings.decrypt("")
            stringConst81 = ObfuscatedStrings.decrypt("")
            // After this last assignment all 82 fields are set. The method returns nothing, so
            // callers see its results only by reading the companion fields.
            stringConst82 = ObfuscatedStrings.decrypt("")
        }
    }
}
