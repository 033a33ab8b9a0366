package app.listener;

import app.msl.ResponseWrapper;
import app.net.RequestContext;

import java.util.concurrent.Future;

/** One exchange in flight: its connection context and the answer still to come. */
public final class ApiRequest {
    public RequestContext context;
    public Future<ResponseWrapper> future;
}
