package app.msl;

/** What a sent message gives back: the answer's body. */
public final class ResponseWrapper {
    public final ResponseBody2 body;

    public ResponseWrapper(ResponseBody2 body) {
        this.body = body;
    }
}
