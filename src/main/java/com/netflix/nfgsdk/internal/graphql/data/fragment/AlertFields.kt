/*
 * Holds the five optional parts of an alert read from a GraphQL fragment and gives each nested
 * part value semantics. Title, Footer, Body and Heading each pair a required typename with a
 * NamedValue, while Message2 and Cta each hold a single optional Body or Heading. The alert also
 * carries text as a plain string. Every class has a companion whose init block fills lateinit
 * label strings through SummaryFragmentAdapter.decodeString. toString reads those labels, so a
 * companion must finish initialising before its toString runs. AlertFieldsAdapter, MessageAdapter,
 * BodyAdapter and HeadingAdapter build the outer object, Message2, Body and Heading from JSON.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import app.graphql.NamedValue
import com.apollographql.apollo3.api.Fragment

/**
 * All five constructor fields are nullable, so JSON that lacks any of them still produces an
 * alert: the adapter passes null for each field it never saw.
 */
class AlertFields(
        val title: AlertFields.Title?,
        val footer: AlertFields.Footer?,
        val text: String?,
        val message: AlertFields.Message2?,
        val cta: AlertFields.Cta?
) : Fragment.Data {

    /**
     * Compares field by field with !=, which calls the nested classes' own equals, so two alerts
     * are equal only when every nested typename and NamedValue match; a null field equals only
     * another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AlertFields) return false
        if (this.title != other.title) return false
        if (this.footer != other.footer) return false
        if (this.text != other.text) return false
        if (this.message != other.message) return false
        if (this.cta != other.cta) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the five field hashes with multiplier 31, counting null as 0, so equal alerts hash
        // alike; for example, title hash 1 with every other field null gives 1*31*31*31*31 =
        // 923521, and an alert with all fields null hashes to 0.
        var result = title?.hashCode() ?: 0
        result = result * 31 + (footer?.hashCode() ?: 0)
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + (message?.hashCode() ?: 0)
        result = result * 31 + (cta?.hashCode() ?: 0)
        return result
    }

    /**
     * Alternates a companion label with each field and closes with ')'. Null fields print as null
     * through StringBuilder.append(Any?), and nested objects print through their own toString.
     * Reading Companion here loads the companion first, which runs its init block and sets the
     * labels before they are appended.
     */
    override fun toString() : String = StringBuilder()
            .append(
                    Companion.titleLabel
            )
            .append(
                    this.title
            )
            .append(
                    Companion.bodyLabel
            )
            .append(
                    this.footer
            )
            .append(
                    Companion.textLabel
            )
            .append(
                    this.text
            )
            .append(
                    Companion.messageLabel
            )
            .append(
                    this.message
            )
            .append(
                    Companion.actionLabel
            )
            .append(
                    this.cta
            )
            .append(
                    ')'
            ).toString()


    /**
     * Title, Footer, Body and Heading share one shape: a non-null typename and a NamedValue,
     * equality on both, and hash typename.hashCode()*31 + localizedStrings.hashCode().
     */
    class Title(
            val typename: String,
            val localizedStrings: NamedValue
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Title) return false
            if (this.typename != other.typename) return false
            if (this.localizedStrings != other.localizedStrings) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + localizedStrings.hashCode()
            return result
        }

        override fun toString() : String = StringBuilder()
                .append(
                        Companion.titlePrefix
                )
                .append(
                        this.typename
                )
                .append(
                        Companion.separator
                )
                .append(
                        this.localizedStrings
                )
                .append(
                        ')'
                ).toString()


        // Runs initTitleStrings(false) when the companion is first used, so every lateinit field
        // is set before toString can read one.
        companion object {
            internal lateinit var titlePrefix: String
            internal lateinit var typenameName: String
            internal lateinit var localizedName: String
            internal lateinit var separator: String
            // With force true it first calls itself with false and then assigns again, so the
            // assignments run twice. The inner call gets false, so recursion stops after one
            // level. On return every field is set either way.
            fun initTitleStrings(force:Boolean) {
                if (force) {
                    initTitleStrings(!force)
                }
                typenameName  = SummaryFragmentAdapter.decodeString("")
                titlePrefix = SummaryFragmentAdapter.decodeString("")
                localizedName  = SummaryFragmentAdapter.decodeString("")
                separator = SummaryFragmentAdapter.decodeString("")
            }
            init {
                this.initTitleStrings(false)
            }
        }
    }

    class Footer(
            val typename: String,
            val localizedStrings: NamedValue
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Footer) return false
            if (this.typename != other.typename) return false
            if (this.localizedStrings != other.localizedStrings) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + localizedStrings.hashCode()
            return result
        }

        override fun toString() : String = StringBuilder()
                .append(
                        Companion.footerPrefix
                )
                .append(
                        this.typename
                )
                .append(
                        Companion.separator
                )
                .append(
                        this.localizedStrings
                )
                .append(
                        ')'
                ).toString()


        companion object {
            internal lateinit var footerPrefix: String
            internal lateinit var typenameName: String
            internal lateinit var localizedName: String
            internal lateinit var separator: String
            // Same one-level recursion as initTitleStrings: force true repeats the four
            // assignments once more.
            fun initFooterStrings(force:Boolean) {
                if (force) {
                    initFooterStrings(!force)
                }
                typenameName  = SummaryFragmentAdapter.decodeString("")
                footerPrefix = SummaryFragmentAdapter.decodeString("")
                localizedName  = SummaryFragmentAdapter.decodeString("")
                separator = SummaryFragmentAdapter.decodeString("")
            }
            init {
                this.initFooterStrings(false)
            }
        }
    }

    /**
     * Wraps an optional Body; MessageAdapter builds it, and leaves body null when the body field
     * is absent or null.
     */
    class Message2(
            val body: AlertFields.Body?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Message2) return false
            if (this.body != other.body) return false
            return true
        }

        /**
         * The hash is just the body hash, or 0 when body is null, so Message2(null) hashes to 0.
         */
        override fun hashCode(): Int {
            var result = body?.hashCode() ?: 0
            return result
        }

        override fun toString() : String = StringBuilder()
                .append(
                        Companion.messageOpen
                )
                .append(
                        this.body
                )
                .append(
                        ')'
                ).toString()


        companion object {
            internal lateinit var messageOpen: String
            // Sets the single label used by Message2.toString; force true runs the assignment a
            // second time through one recursive call.
            fun initMessageStrings(force:Boolean) {
                if (force) {
                    initMessageStrings(!force)
                }
                messageOpen = SummaryFragmentAdapter.decodeString("")
            }
            init {
                this.initMessageStrings(false)
            }
        }
    }

    class Body(
            val typename: String,
            val localizedStrings: NamedValue
    ) {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Body) return false
            if (this.typename != other.typename) return false
            if (this.localizedStrings != other.localizedStrings) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + localizedStrings.hashCode()
            return result
        }

        override fun toString() : String = StringBuilder()
                .append(
                        Companion.bodyPrefix
                )
                .append(
                        this.typename
                )
                .append(
                        Companion.separator
                )
                .append(
                        this.localizedStrings
                )
                .append(
                        ')'
                ).toString()


        companion object {
            internal lateinit var bodyPrefix: String
            internal lateinit var typenameName: String
            internal lateinit var localizedName: String
            internal lateinit var separator: String
            // Same pattern as the other init functions: the init block passes false, and true adds
            // one extra pass of the assignments.
            fun initBodyStrings(force:Boolean) {
                if (force) {
                    initBodyStrings(!force)
                }
                typenameName  = SummaryFragmentAdapter.decodeString("")
                bodyPrefix = SummaryFragmentAdapter.decodeString("")
                localizedName  = SummaryFragmentAdapter.decodeString("")
                separator = SummaryFragmentAdapter.decodeString("")
            }
            init {
                this.initBodyStrings(false)
            }
        }
    }

    /**
     * Wraps an optional Heading in the same way Message2 wraps Body; equality and hash depend only
     * on heading, with null hashing to 0.
     */
    class Cta(
            val heading: AlertFields.Heading?
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Cta) return false
            if (this.heading != other.heading) return false
            return true
        }

        override fun hashCode(): Int {
            var result = heading?.hashCode() ?: 0
            return result
        }

        override fun toString() : String = StringBuilder()
                .append(
                        Companion.ctaPrefix
                )
                .append(
                        this.heading
                )
                .append(
                        ')'
                ).toString()

        companion object {
            internal lateinit var ctaPrefix: String
            // Sets ctaPrefix, which toString prepends; force true repeats the assignment once
            // through a single recursive call.
            fun initCtaStrings(force:Boolean) {
                if (force) {
                    initCtaStrings(!force)
                }
                ctaPrefix = SummaryFragmentAdapter.decodeString("")
            }
            init {
                this.initCtaStrings(false)
            }
        }
    }

    class Heading(
            val typename: String,
            val localizedStrings: NamedValue
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Heading) return false
            if (this.typename != other.typename) return false
            if (this.localizedStrings != other.localizedStrings) return false
            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = result * 31 + localizedStrings.hashCode()
            return result
        }

        override fun toString() : String = StringBuilder()
                .append(
                        Companion.headingPrefix
                )
                .append(
                        this.typename
                )
                .append(
                        Companion.separator
                )
                .append(
                        this.localizedStrings
                )
                .append(
                        ')'
                ).toString()

        companion object {
            internal lateinit var headingPrefix: String
            internal lateinit var typenameName: String
            internal lateinit var localizedName: String
            internal lateinit var separator: String
            // Fills the Heading labels; the assignment order differs from the sibling classes, but
            // each field is still set exactly once per pass.
            fun initHeadingStrings(force:Boolean) {
                if (force) {
                    initHeadingStrings(!force)
                }
                typenameName  = SummaryFragmentAdapter.decodeString("")
                localizedName  = SummaryFragmentAdapter.decodeString("")
                headingPrefix = SummaryFragmentAdapter.decodeString("")
                separator = SummaryFragmentAdapter.decodeString("")
            }
            init {
                this.initHeadingStrings(false)
            }
        }
    }

    /**
     * Labels for AlertFields.toString, set by the init block when the companion is first touched
     * and before any label is read.
     */
    companion object {
        internal lateinit var titleLabel: String
        internal lateinit var bodyLabel: String
        internal lateinit var textLabel: String
        internal lateinit var messageLabel: String
        internal lateinit var actionLabel: String
        /**
         * Assigns all five labels; force true makes one recursive call with false first, so the
         * labels are assigned twice.
         */
        fun initAlertFieldsStrings(force:Boolean) {
            if (force) {
                initAlertFieldsStrings(!force)
            }
            titleLabel = SummaryFragmentAdapter.decodeString("")
            bodyLabel = SummaryFragmentAdapter.decodeString("")
            textLabel = SummaryFragmentAdapter.decodeString("")
            messageLabel = SummaryFragmentAdapter.decodeString("")
            actionLabel = SummaryFragmentAdapter.decodeString("")
        }
        init {
            this.initAlertFieldsStrings(false)
        }
    }
}
