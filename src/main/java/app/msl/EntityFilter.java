package app.msl;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** What an entity can take in a message: compressions, languages, encodings, and the largest payload (-1: any). */
public final class EntityFilter {
    public final Set compressions;
    public final List languages;
    public final Set encodings;
    public final int maxPayloadSize;

    public EntityFilter(Set compressions, List languages, Set encodings, int maxPayloadSize) {
        this.compressions = compressions != null ? compressions : Collections.emptySet();
        this.languages = languages != null ? languages : Collections.emptyList();
        this.encodings = encodings != null ? encodings : Collections.emptySet();
        this.maxPayloadSize = maxPayloadSize;
    }
}
