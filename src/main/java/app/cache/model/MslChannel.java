package app.cache.model;

/** Where a message's user is issued a token: fails a request, or hands back the user-id token issued. */
public interface MslChannel {
    void fail();

    ContentEntry fetchResult();
}
