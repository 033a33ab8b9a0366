package app.graphql6

import com.apollographql.apollo3.api.composeJsonResponse
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import okio.Buffer

class SessionQueryTest {
    // The field names are hidden strings, so the server's names read as "" here.
    private val json = """{"data":{"":"session-42"}}"""

    @Test
    fun responseReadsIntoDataAndWritesBack() {
        val query = SessionQuery()
        val response = query.parseJsonResponse(json)
        assertEquals(SessionQueryData(text = "session-42"), response.data)
        val written = Buffer()
        BufferedSinkJsonWriter(written).use { query.composeJsonResponse(it, response.data!!) }
        assertEquals(json, written.readUtf8())
    }
}
