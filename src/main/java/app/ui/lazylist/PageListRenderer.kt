/*
 * Renders a page of server-driven sections in a LazyColumn. Both public composables remember a
 * list state and fill the column through resolveSectionState. That method feeds each section to
 * the SectionRenderer in order and picks the resulting SectionState. The same list state is then
 * handed to renderer.renderWithState. When the resolved state is DecryptorSingleton, one extra
 * item is appended, rendered by the shared DefaultComposableFactory from the page data. The
 * companion holds a lazily built XOR table and message strings decoded on class load.
 */
package app.ui.lazylist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import sections.PageDataSource as PageData

import com.netflix.depp.api.PairedCallbacks
import com.netflix.depp.impl.pinot.model.ServerElementPageData

import server.elements.compose.ComposableFactory
import server.elements.compose.DefaultComposableFactory
import server.elements.compose.SectionRenderer

import ui.lazy.DecryptorSingleton
import ui.lazy.DoneState
import ui.lazy.SectionListRenderer
import ui.lazy.SectionState

class PageListRenderer : SectionListRenderer<PageData> {

    /**
     * Delegates to renderPage, so this entry point applies no content padding.
     */
    @Composable
    override fun renderElement(
        renderer: SectionRenderer,
        callbacks: PairedCallbacks,
        data: PageData,
        modifier: Modifier
    ) = renderPage(renderer, callbacks, data, modifier)

    /**
     * Differs from renderPage only by passing contentPadding to the column.
     */
    @Composable
    fun renderPageWithPadding(
        renderer: SectionRenderer,
        callbacks: PairedCallbacks,
        data: PageData,
        contentPadding: PaddingValues,
        modifier: Modifier
    ) {
        // Shared by the column and renderWithState, so both observe the same scroll position
        // across recompositions.
        val contentListState = rememberLazyListState()

        LazyColumn(
            state = contentListState,
            modifier = modifier.fillMaxWidth(),
            contentPadding = contentPadding
        ) {
            addSectionItems(renderer, callbacks, data, this)
        }

        renderer.renderWithState(callbacks, data, contentListState)
    }

    @Composable
    fun renderPage(
        renderer: SectionRenderer,
        callbacks: PairedCallbacks,
        data: PageData,
        modifier: Modifier
    ) {
        val contentListState = rememberLazyListState()

        LazyColumn(
            state = contentListState,
            modifier = modifier.fillMaxWidth()
        ) {
            addFooterItems(renderer, callbacks, data, this)
        }

        renderer.renderWithState(
            callbacks,
            data,
            contentListState
        )
    }

    /**
     * When the state is DoneState, only the section items added during resolution appear and no
     * trailing item is added.
     */
    private fun addSectionItems(
        sectionRenderer: SectionRenderer,
        callbacks: PairedCallbacks,
        pageData: PageData,
        scope: LazyListScope
    ) {
        val state = resolveSectionState(
            sectionRenderer,
            callbacks,
            pageData,
            scope,
            Modifier
        )
        if (state == DecryptorSingleton) {
            // The cast throws ClassCastException if the factory instance is of any other type.
            scope.item {
                (ComposableFactory.getInstance() as DefaultComposableFactory).renderElement(
                    pageData,
                    modifier = Modifier
                )
            }
        }
    }

    /**
     * Same resolution and trailing-item logic as addSectionItems, used by renderPage.
     */
    private fun addFooterItems(
        sectionRenderer: SectionRenderer,
        callbacks: PairedCallbacks,
        data: PageData,
        scope: LazyListScope
    ) {
        val state = resolveSectionState(
            sectionRenderer,
            callbacks,
            data,
            scope,
            Modifier
        )
        if (state == DecryptorSingleton) {
            scope.item {
                (ComposableFactory.getInstance() as DefaultComposableFactory).renderElement(
                    data,
                    modifier = Modifier
                )
            }
        }
    }

    /**
     * Any data that is not a ServerElementPageData.PageData throws NoWhenBranchMatchedException
     * instead of rendering.
     */
    override fun resolveSectionState(
        sectionRenderer: SectionRenderer,
        callbacks: PairedCallbacks,
        data: PageData,
        scope: LazyListScope,
        modifier: Modifier
    ): SectionState {
        val pageData = data as? ServerElementPageData.PageData
            ?: throw NoWhenBranchMatchedException()

        for (section in pageData.sections) {
            // Stops at the first section that reports DecryptorSingleton, so later sections are
            // not added to the scope.
            if (sectionRenderer.Provide(callbacks, scope, section) == DecryptorSingleton) {
                return DecryptorSingleton
            }
        }

        val connectionPageInfo = pageData.pageData.connection?.pageInfo
        // Example: hasNextPage true with callbacks.enabled false gives DecryptorSingleton. The
        // same page with enabled true, or a null connection or pageInfo, gives DoneState.
        val state = if (connectionPageInfo != null && connectionPageInfo.hasNextPage && !callbacks.enabled) {
            DecryptorSingleton
        } else {
            DoneState
        }
        return state
    }

    companion object {

        @JvmField
        var charCache: CharArray? = null

        /**
         * Runs on class load, so the first decodeString call here also builds charCache.
         */
        init { initMessages() }

        @Suppress("SENSELESS_COMPARISON")
        @JvmStatic
        fun initMessages(reInit: Boolean = false) {
            if(reInit) initMessages()

            paddingArgMessage = decodeString("")
            pageStateMessage = decodeString("")
            elementStateMessage = decodeString("")
            modifierArgMessage = decodeString("")
            contextArgMessage = decodeString("")
            scopeArgMessage = decodeString("")
            elementArgMessage = decodeString("")
            rendererArgMessage = decodeString("")
            modifierMessage = decodeString("")
            elementMessage = decodeString("")
            contextMessage = decodeString("")
            paddingMessage = decodeString("")
            scopeMessage = decodeString("")
            rendererMessage = decodeString("")
        }

        // XORs each char with a lazily built key table.
        @JvmStatic
        fun decodeString(s: String): String {
            val arr = charCache ?: run {
                // The table holds one entry per possible input position, so its size caps the
                // decodable string length.
                val a = CharArray(32767)
                charCache = a
                var x = 3
                for (j in a.indices) {
                    // Each entry depends on its index and the previous entry. It stays in 0..62
                    // because x is never negative before the modulo, so only the low six bits of a
                    // char are changed.
                    x = j.xor(x).plus(x).plus(19).toInt() % 63
                    a[j] = x.toChar()
                }
                a
            }
            val size = s.length
            val output = CharArray(size)
            val input = s.toCharArray()
            for (i in 0 until size) {
                val b = arr[i]
                val c = input[i]
                output[i] = (c.code xor b.code).toChar()
            }
            return String(output)
        }

        /**
         * Set only by initMessages, which runs from the companion init before any instance exists.
         */
        private lateinit var paddingArgMessage: String
        private lateinit var pageStateMessage: String
        private lateinit var elementStateMessage: String
        private lateinit var modifierArgMessage: String
        private lateinit var contextArgMessage: String
        private lateinit var scopeArgMessage: String
        private lateinit var elementArgMessage: String
        private lateinit var rendererArgMessage: String
        private lateinit var modifierMessage: String
        private lateinit var elementMessage: String
        private lateinit var contextMessage: String
        private lateinit var paddingMessage: String
        private lateinit var scopeMessage: String
        private lateinit var rendererMessage: String
    }
}
