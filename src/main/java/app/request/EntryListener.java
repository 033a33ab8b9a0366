package app.request;

// Told how the upload of a stored cache entry ended, with the entry's key (see EntryRemover:
// onRetry drops the stored entry, onComplete only takes it off the pending list so that it is sent again later).
public interface EntryListener {

    void onRetry(String key);

    void onComplete(String key);
}
