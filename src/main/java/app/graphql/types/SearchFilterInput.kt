package app.graphql.types

import com.apollographql.apollo3.api.Optional

class SearchFilterInput(
  val filterValue01: Optional<String> = Optional.Absent,
  val filterValue02: Optional<String> = Optional.Absent,
  val filterValue03: Optional<String> = Optional.Absent,
  val filterValue04: Optional<String> = Optional.Absent,
  val filterValue05: Optional<String> = Optional.Absent,
  val filterValue06: Optional<String> = Optional.Absent,
  val filterValue07: Optional<String> = Optional.Absent,
  val filterValue08: Optional<String> = Optional.Absent,
  val filterValue09: Optional<String> = Optional.Absent,
  val filterValue10: Optional<String> = Optional.Absent,
  val filterValue11: Optional<String> = Optional.Absent,
  val filterValue12: Optional<String> = Optional.Absent,
  val filterValue13: Optional<String> = Optional.Absent,
  val filterValue14: Optional<String> = Optional.Absent,
  val filterValue15: Optional<String> = Optional.Absent,
  val filterValue16: Optional<String> = Optional.Absent,
  val filterValue17: Optional<String> = Optional.Absent,
  val filterValue18: Optional<String> = Optional.Absent,
  val filterValue19: Optional<String> = Optional.Absent,
  val filterValue20: Optional<String> = Optional.Absent,
  val filterValue21: Optional<String> = Optional.Absent,
  val filterValue22: Optional<String> = Optional.Absent,
  val filterValue23: Optional<String> = Optional.Absent
) {
  companion object {
    lateinit var labelText01: String
    lateinit var labelText02: String
    lateinit var labelText03: String
    lateinit var labelText04: String
    lateinit var labelText05: String
    lateinit var labelText06: String
    lateinit var labelText07: String
    lateinit var labelText08: String
    lateinit var labelText09: String
    lateinit var labelText10: String
    lateinit var labelText11: String
    lateinit var labelText12: String
    lateinit var labelText13: String
    lateinit var labelText14: String
    lateinit var labelText15: String
    lateinit var labelText16: String
    lateinit var labelText17: String
    lateinit var labelText18: String
    lateinit var labelText19: String
    lateinit var labelText20: String
    lateinit var labelText21: String
    lateinit var labelText22: String
    lateinit var labelText23: String
    lateinit var labelText24: String
    lateinit var labelText25: String
    lateinit var labelText26: String
    lateinit var labelText27: String
    lateinit var labelText28: String
    lateinit var labelText29: String
    lateinit var labelText30: String
    lateinit var labelText31: String
    lateinit var labelText32: String
    lateinit var labelText33: String
    lateinit var labelText34: String
    lateinit var labelText35: String
    lateinit var labelText36: String
    lateinit var labelText37: String
    lateinit var labelText38: String
    lateinit var labelText39: String
    lateinit var labelText40: String
    lateinit var labelText41: String
    lateinit var labelText42: String
    lateinit var labelText43: String
    lateinit var labelText44: String
    lateinit var labelText45: String
    lateinit var labelText46: String

    init {
      initStrings()
    }
    fun initStrings(reInit: Boolean = false) {
      if(reInit) initStrings()

      labelText11 = StringDecryptor.decrypt("")
      labelText03 = StringDecryptor.decrypt("")
      labelText14 = StringDecryptor.decrypt("")
      labelText08 = StringDecryptor.decrypt("")
      labelText02 = StringDecryptor.decrypt("")
      labelText19 = StringDecryptor.decrypt("")
      labelText12 = StringDecryptor.decrypt("")
      labelText22 = StringDecryptor.decrypt("")
      labelText32 = StringDecryptor.decrypt("")
      labelText44 = StringDecryptor.decrypt("")
      labelText43 = StringDecryptor.decrypt("")
      labelText27 = StringDecryptor.decrypt("")
      labelText20 = StringDecryptor.decrypt("")
      labelText28 = StringDecryptor.decrypt("")
      labelText42 = StringDecryptor.decrypt("")
      labelText33 = StringDecryptor.decrypt("")
      labelText10 = StringDecryptor.decrypt("")
      labelText37 = StringDecryptor.decrypt("")
      labelText26 = StringDecryptor.decrypt("")
      labelText29 = StringDecryptor.decrypt("")
      labelText30 = StringDecryptor.decrypt("")
      labelText13 = StringDecryptor.decrypt("")
      labelText46 = StringDecryptor.decrypt("")
      labelText05 = StringDecryptor.decrypt("")
      labelText17 = StringDecryptor.decrypt("")
      labelText15 = StringDecryptor.decrypt("")
      labelText38 = StringDecryptor.decrypt("")
      labelText09 = StringDecryptor.decrypt("")
      labelText21 = StringDecryptor.decrypt("")
      labelText35 = StringDecryptor.decrypt("")
      labelText34 = StringDecryptor.decrypt("")
      labelText06 = StringDecryptor.decrypt("")
      labelText24 = StringDecryptor.decrypt("")
      labelText07 = StringDecryptor.decrypt("")
      labelText31 = StringDecryptor.decrypt("")
      labelText45 = StringDecryptor.decrypt("")
      labelText25 = StringDecryptor.decrypt("")
      labelText04 = StringDecryptor.decrypt("")
      labelText16 = StringDecryptor.decrypt("")
      labelText01 = StringDecryptor.decrypt("")
      labelText36 = StringDecryptor.decrypt("")
      labelText18 = StringDecryptor.decrypt("")
      labelText40 = StringDecryptor.decrypt("")
      labelText41 = StringDecryptor.decrypt("")
      labelText23 = StringDecryptor.decrypt("")
      labelText39 = StringDecryptor.decrypt("")
    }
  }

  override fun toString(): String = buildString {
    append(labelText33)
    append(filterValue01)
    append(labelText10)
    append(filterValue02)
    append(labelText02)
    append(filterValue03)
    append(labelText27)
    append(filterValue04)
    append(labelText35)
    append(filterValue05)
    append(labelText23)
    append(filterValue06)
    append(labelText08)
    append(filterValue07)
    append(labelText13)
    append(filterValue08)
    append(labelText29)
    append(filterValue09)
    append(labelText32)
    append(filterValue10)
    append(labelText40)
    append(filterValue11)
    append(labelText36)
    append(filterValue12)
    append(labelText44)
    append(filterValue13)
    append(labelText07)
    append(filterValue14)
    append(labelText31)
    append(filterValue15)
    append(labelText28)
    append(filterValue16)
    append(labelText30)
    append(filterValue17)
    append(labelText17)
    append(filterValue18)
    append(labelText16)
    append(filterValue19)
    append(labelText39)
    append(filterValue20)
    append(labelText26)
    append(filterValue21)
    append(labelText04)
    append(filterValue22)
    append(labelText22)
    append(filterValue23)
    append(')')
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is SearchFilterInput) {
      return false
    }

    val otherInput = other
    
    if (filterValue01 != otherInput.filterValue01) {
      return false
    }
    
    if (filterValue02 != otherInput.filterValue02) {
      return false
    }
    
    if (filterValue03 != otherInput.filterValue03) {
      return false
    }
    
    if (filterValue04 != otherInput.filterValue04) {
      return false
    }
    
    if (filterValue05 != otherInput.filterValue05) {
      return false
    }
    
    if (filterValue06 != otherInput.filterValue06) {
      return false
    }
    
    if (filterValue07 != otherInput.filterValue07) {
      return false
    }
    
    if (filterValue08 != otherInput.filterValue08) {
      return false
    }
    
    if (filterValue09 != otherInput.filterValue09) {
      return false
    }
    
    if (filterValue10 != otherInput.filterValue10) {
      return false
    }
    
    if (filterValue11 != otherInput.filterValue11) {
      return false
    }
    
    if (filterValue12 != otherInput.filterValue12) {
      return false
    }
    
    if (filterValue13 != otherInput.filterValue13) {
      return false
    }
    
    if (filterValue14 != otherInput.filterValue14) {
      return false
    }
    
    if (filterValue15 != otherInput.filterValue15) {
      return false
    }
    
    if (filterValue16 != otherInput.filterValue16) {
      return false
    }
    
    if (filterValue17 != otherInput.filterValue17) {
      return false
    }
    
    if (filterValue18 != otherInput.filterValue18) {
      return false
    }
    
    if (filterValue19 != otherInput.filterValue19) {
      return false
    }
    
    if (filterValue20 != otherInput.filterValue20) {
      return false
    }
    
    if (filterValue21 != otherInput.filterValue21) {
      return false
    }
    
    if (filterValue22 != otherInput.filterValue22) {
      return false
    }
    
    if (filterValue23 != otherInput.filterValue23) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = 0
    result = (result * 31)+filterValue01.hashCode()
    result = (result * 31)+filterValue02.hashCode()
    result = (result * 31)+filterValue03.hashCode()
    result = (result * 31)+filterValue04.hashCode()
    result = (result * 31)+filterValue05.hashCode()
    result = (result * 31)+filterValue06.hashCode()
    result = (result * 31)+filterValue07.hashCode()
    result = (result * 31)+filterValue08.hashCode()
    result = (result * 31)+filterValue09.hashCode()
    result = (result * 31)+filterValue10.hashCode()
    result = (result * 31)+filterValue11.hashCode()
    result = (result * 31)+filterValue12.hashCode()
    result = (result * 31)+filterValue13.hashCode()
    result = (result * 31)+filterValue14.hashCode()
    result = (result * 31)+filterValue15.hashCode()
    result = (result * 31)+filterValue16.hashCode()
    result = (result * 31)+filterValue17.hashCode()
    result = (result * 31)+filterValue18.hashCode()
    result = (result * 31)+filterValue19.hashCode()
    result = (result * 31)+filterValue20.hashCode()
    result = (result * 31)+filterValue21.hashCode()
    result = (result * 31)+filterValue22.hashCode()
    result = (result * 31)+filterValue23.hashCode()
    return result
  }
}
