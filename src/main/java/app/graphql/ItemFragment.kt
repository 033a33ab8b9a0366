/*
 * Carries the twelve nullable fields of an item fragment. equals and hashCode are field by field,
 * and toString interleaves each value with a label. The labels live in static companion fields
 * that initStrings fills when the class is loaded. toString reads them on every call, and because
 * they are public vars, any label later set to null prints as the text null.
 */
package app.graphql

import app.graphql.types.SourceType
import com.apollographql.apollo3.api.Fragment

class ItemFragment : Fragment.Data {
    @JvmField
    val meta: ItemMeta?
    @JvmField
    val source: SourceType?
    @JvmField
    val title: String?
    @JvmField
    val tags: List<String>?
    @JvmField
    val slug: String?
    @JvmField
    val year: Int?
    @JvmField
    val rating: ItemRating?
    @JvmField
    val poster: ItemPoster?
    @JvmField
    val backdrop: ResultData?
    @JvmField
    val genres: List<ItemGenre>?
    @JvmField
    val cast: List<ItemCast>?
    @JvmField
    val crew: List<GameCard?>?

    constructor(meta:ItemMeta?, source:SourceType?, title:String?, tags:List<String>?, slug:String?, year:Int?, rating:ItemRating?, poster:ItemPoster?, backdrop:ResultData?, genres:List<ItemGenre>?, cast:List<ItemCast>?, crew:List<GameCard?>?) {
        this.meta = meta
        this.source = source
        this.title = title
        this.tags = tags
        this.slug = slug
        this.year = year
        this.rating = rating
        this.poster = poster
        this.backdrop = backdrop
        this.genres = genres
        this.cast = cast
        this.crew = crew
    }

    override fun equals(other:Any?):Boolean {
        if(this === other) return true
        if(other !is ItemFragment) return false
        if(this.meta != other.meta) return false
        // source is compared by reference identity rather than by equals, unlike every other
        // field.
        if(this.source !== other.source) return false
        if(this.title != other.title) return false
        if(this.tags != other.tags) return false
        if(this.slug != other.slug) return false
        if(this.year != other.year) return false
        if(this.rating != other.rating) return false
        if(this.poster != other.poster) return false
        if(this.backdrop != other.backdrop) return false
        if(this.genres != other.genres) return false
        if(this.cast != other.cast) return false
        if(this.crew != other.crew) return false
        return true
    }

    override fun hashCode():Int {
        // Folds the fields in declaration order as result*31 plus the field hash, with null
        // counting as 0. With only meta set and hashing to 1, the result is 1 multiplied by 31
        // eleven times, wrapping on Int overflow.
        var result = this.meta?.hashCode() ?: 0
        result = result * 31 + (this.source?.hashCode() ?: 0)
        result = result * 31 + (this.title?.hashCode() ?: 0)
        result = result * 31 + (this.tags?.hashCode() ?: 0)
        result = result * 31 + (this.slug?.hashCode() ?: 0)
        result = result * 31 + (this.year?.hashCode() ?: 0)
        result = result * 31 + (this.rating?.hashCode() ?: 0)
        result = result * 31 + (this.poster?.hashCode() ?: 0)
        result = result * 31 + (this.backdrop?.hashCode() ?: 0)
        result = result * 31 + (this.genres?.hashCode() ?: 0)
        result = result * 31 + (this.cast?.hashCode() ?: 0)
        result = result * 31 + (this.crew?.hashCode() ?: 0)
        return result
    }

    override fun toString():String {
        val sb = StringBuilder()
        // Output is the prefix, then each field followed by its own separator. The last field,
        // crew, is closed by a parenthesis instead, so there are eleven separators for twelve
        // fields.
        sb.append(toStringPrefix)
        sb.append(this.meta)
        sb.append(sepMeta)
        sb.append(this.source)
        sb.append(sepSource)
        sb.append(this.title)
        sb.append(sepTitle)
        sb.append(this.tags)
        sb.append(sepTags)
        sb.append(this.slug)
        sb.append(sepSlug)
        sb.append(this.year)
        sb.append(sepYear)
        sb.append(this.rating)
        sb.append(sepRating)
        sb.append(this.poster)
        sb.append(sepPoster)
        sb.append(this.backdrop)
        sb.append(sepBackdrop)
        sb.append(this.genres)
        sb.append(sepGenres)
        sb.append(this.cast)
        sb.append(sepCast)
        sb.append(this.crew)
        sb.append(')')
        return sb.toString()
    }

    companion object {
        /**
         * The prefix and separators are shared by every instance, and each sepX field is printed
         * right after field X in toString.
         */
        @JvmField
        var toStringPrefix:String? = null
        @JvmField
        var sepMeta:String? = null
        @JvmField
        var sepSource:String? = null
        @JvmField
        var sepTitle:String? = null
        @JvmField
        var sepTags:String? = null
        @JvmField
        var sepSlug:String? = null
        @JvmField
        var sepYear:String? = null
        @JvmField
        var sepRating:String? = null
        @JvmField
        var sepPoster:String? = null
        @JvmField
        var sepBackdrop:String? = null
        @JvmField
        var sepGenres:String? = null
        @JvmField
        var sepCast:String? = null

        init {
            // Runs when the class is loaded, so the labels are set before any instance can be
            // printed.
            ResponseDataAdapter.stateFlag = 1042
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(reload:Boolean) {
            if(reload) {
                initStrings(false)
            }
            sepRating = ResponseDataAdapter.decryptString("")
            sepYear = ResponseDataAdapter.decryptString("")
            sepPoster = ResponseDataAdapter.decryptString("")
            sepSlug = ResponseDataAdapter.decryptString("")
            sepBackdrop = ResponseDataAdapter.decryptString("")
            sepTags = ResponseDataAdapter.decryptString("")
            sepGenres = ResponseDataAdapter.decryptString("")
            sepMeta = ResponseDataAdapter.decryptString("")
            sepTitle = ResponseDataAdapter.decryptString("")
            toStringPrefix = ResponseDataAdapter.decryptString("")
            sepCast = ResponseDataAdapter.decryptString("")
            sepSource = ResponseDataAdapter.decryptString("")
        }
    }
}
