/*
 * Holds a type name string and a MovieOrShowEntity, and equals and hashCode both compare the two
 * fields. toString places the type name and the entity between labels kept in static companion
 * fields. initStrings fills those labels when the class is loaded, so every instance prints with
 * the same labels.
 */
package app.graphql

class EntityRef {
    val __typename:String
    val movieOrShowEntity:MovieOrShowEntity

    constructor(__typename:String, movieOrShowEntity:MovieOrShowEntity) {
        this.__typename = __typename
        this.movieOrShowEntity = movieOrShowEntity
    }

    override fun equals(other:Any?):Boolean {
        if(this === other) return true
        if(other !is EntityRef) return false
        if(this.__typename != other.__typename) return false
        if(this.movieOrShowEntity != other.movieOrShowEntity) return false
        return true
    }

    override fun hashCode():Int {
        // Weights the type name hash by 31 and adds the entity hash, so a type name hash of 2 and
        // an entity hash of 5 give 67. Overflow wraps as ordinary Int arithmetic.
        val typenameHash = this.__typename.hashCode() * 31
        return this.movieOrShowEntity.hashCode() + typenameHash
    }

    override fun toString():String {
        val sb = StringBuilder()
        sb.append(toStringPrefix)
        sb.append(this.__typename)
        sb.append(toStringSuffix)
        sb.append(this.movieOrShowEntity)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        @JvmField
        var typenameParamName:String? = null
        @JvmField
        var entityParamName:String? = null
        @JvmField
        var toStringPrefix:String? = null
        @JvmField
        var toStringSuffix:String? = null

        init {
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload:Boolean) {
            if(reload) {
                initStrings(false)
            }
            typenameParamName = ResponseDataAdapter.decryptString("")
            entityParamName = ResponseDataAdapter.decryptString("")
            toStringPrefix = ResponseDataAdapter.decryptString("")
            toStringSuffix = ResponseDataAdapter.decryptString("")
        }
    }
}
