/*
 * Registered under KeyScheme.WIDEVINE, it turns WrapKeyParams and KeyMaterialSpec into a
 * WidevineCryptoContext bound to the client context supplied at construction. Both error hooks
 * throw MslInternalException with the same message, loaded at class initialization.
 */
package app.config;

import com.netflix.msl.MslInternalException;

import app.cache.model.CacheEntry;
import app.execution.ExecutionContext;
import app.execution.ExecutionScope;
import app.keyexchange.CryptoContextFactory;
import app.keyexchange.KeyMaterial;
import app.keyexchange.KeyMaterialSpec;
import app.keyexchange.KeyParams;
import app.keyexchange.KeyScheme;
import app.keyexchange.WrapKeyParams;
import app.runtime.ClientContext;

public final class WidevineCryptoContextFactory extends CryptoContextFactory
{

    static {
        initConstants(false);
    }

    static String unsupportedMessage;
    public final ClientContext clientContext;

    public WidevineCryptoContextFactory(ClientContext clientcontext)
    {
        super(KeyScheme.WIDEVINE);
        clientContext = clientcontext;
    }

    public static void initConstants(boolean includeChars) {
        if (includeChars) {
            initConstants(false);
        }
        unsupportedMessage = ServerConfig.decodeString("");
    }

    @Override
    public final void throwInternalError()
    {
        throw new MslInternalException(unsupportedMessage);
    }

    @Override
    public final void throwUnsupported()
    {
        throw new MslInternalException(unsupportedMessage);
    }

    /**
     * The casts require the Widevine parameter and material types; any other type raises
     * ClassCastException before a context is built.
     */
    @Override
    public final WidevineCryptoContext createContext(ExecutionContext executioncontext, KeyParams keyparams, KeyMaterial keymaterial, CacheEntry cacheentry) {
        WrapKeyParams kkp = (WrapKeyParams)keyparams;
        KeyMaterialSpec kmks = (KeyMaterialSpec)keymaterial;
        // A scope is entered on the execution context, with null as its argument, before the
        // crypto context is constructed from that same execution context.
        executioncontext.scope((ExecutionScope) null).enter();
        return new WidevineCryptoContext(clientContext, executioncontext, kkp, kmks);
    }
}
