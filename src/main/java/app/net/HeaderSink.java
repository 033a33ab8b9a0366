package app.net;

import java.util.List;
import java.util.Map;

/** Receives the headers of an answer (HeaderCollector). */
public interface HeaderSink {
    void collectHeaders(Map<String, List<String>> headers);
}
