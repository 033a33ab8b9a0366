/*
 * Sets up and runs the request queue that carries encrypted-message and plain HTTPS data requests,
 * and exposes a GraphQL repository built on the same server URL. execute() must run first: it sets
 * bandwidth limits from a stored level, builds the GraphQL client, registers a listener on the
 * license service, and creates and starts a cache-free RequestQueue whose responses are delivered
 * on the main thread. dispatchRequest() then routes each request by type. Encrypted requests get
 * their license, credential and context fields before queuing, or are parked in the shared list
 * while the license service is not ready. HTTPS requests get a retry policy and URL builder.
 */
package app.volley

import app.agent.StringCipher
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.agent.BaseAgent
import app.graphql4.ApolloClientFactory
import app.graphql4.GraphQlConfig
import bandwidth.CodeTableHolder
import com.netflix.android.volley.Cache
import com.netflix.android.volley.CacheDispatcher
import com.netflix.android.volley.DefaultRetryPolicy
import com.netflix.android.volley.ExecutorDelivery
import com.netflix.android.volley.INetworkDispatcher
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.ResponseDelivery
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.toolbox.ControlledInputStream
import com.netflix.android.volley.toolbox.NoCache
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.PrefsUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import app.config3.ApiUrlBuilder
import envelope.EnvelopeBufferHolder
import app.graphql3.GraphQlRepositoryImpl
import http.DefaultHttpHandler
import http.HttpHandler
import http.RequestFormatterHolder
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import app.deviceauth.LicenseManager
import app.agent.ContextHolder
import license.LicenseService
import app.session.StatusCodes
import com.netflix.mediaclient.android.app.Status
import app.netcache.LazyLogFlusher

/**
 * The constructor's handler is kept as agentHolder and later feeds the envelope holder under the
 * network stack; text goes only to BaseAgent.
 */
class VolleyRequestAgent(
    context: PlatformClientContext,
    text: List<String>,
    mxParamType: DefaultHttpHandler
) : BaseAgent(context, text), EnvelopeBuffer, GraphQLModuleKey, NetworkService {

    override fun getAgentName(): String =
        registeredName

    /**
     * execute() wraps this handler in an EnvelopeBufferHolder, which the NetworkStack for the
     * queue is built on.
     */
    @JvmField val agentHolder: HttpHandler = mxParamType

    /**
     * Fixed at 10000 ms; the HTTPS branch uses it as the initial retry-policy timeout.
     */
    private val timeoutMs: Int = 10000
    /**
     * Gives the server URL for the GraphQL config in execute() and is set as the URL builder on
     * every HTTPS request.
     */
    @JvmField val contextStore: ApiUrlBuilder = ApiUrlBuilder(context)

    /**
     * Holds encrypted requests parked while the license service is not ready; the synchronized
     * wrapper makes each add and remove take the list's own lock.
     */
    internal val int: MutableList<Any> = Collections.synchronizedList(ArrayList())
    private val registeredName: String = StringCipher.decodeString("")
    /**
     * Built around this agent and registered on the license service in execute().
     */
    private val listener = DefaultsMarker(this)

    /**
     * Stays null until execute() assigns it; graphQLRepository depends on it.
     */
    private var graphQLClient: GraphQlRepositoryImpl? = null

    /**
     * Null until the end of execute(); both dispatch branches dereference it with !!, so a request
     * reaching the queue earlier throws NullPointerException.
     */
    private var requestQueue: RequestQueue? = null

    /**
     * Throws IllegalStateException when read before execute() has built the client.
     */
    override val graphQLRepository: GraphQLRepository get() =
        graphQLClient ?: throw IllegalStateException(StringCipher.decodeString(""))

    @Synchronized
    override fun dispatchRequest(request: NetflixDataRequest?): Boolean {
        // A null request is only logged and refused.
        if (request == null) {
            Log.warn(
                StringCipher.decodeString(""),
                StringCipher.decodeString("")
            )
            return false
        }

        if (request is MSLVolleyRequest<*>) {
            // The !! below means a missing license service throws NullPointerException instead of
            // parking the request.
            val licenseService = requireLocator().findAgent(
                LicenseService::class.java
            ) as LicenseService?

            val clean: Boolean = (licenseService!! as BaseAgent).isReady()

            // Если агент лицензий не готов, запрос откладывается
            if (!clean) {
                Log.warn(
                    StringCipher.decodeString(""),
                    StringCipher.decodeString("")
                )
                // Returning true tells the caller the request was accepted although nothing was
                // queued yet.
                int.add(request)
                return true
            }
            val s1 = StringCipher.decodeString("")
            Log.debug(StringCipher.decodeString(""), s1 + describe(request) + StringCipher.decodeString(""))

            var profileId: String? = null
            // Any exception while reading the headers yields null, which is handled the same as a
            // request with no profile.
            if (request is NetflixApolloMslVolleyRequest) {
                profileId = try {
                    val parameters: MutableMap<String, String> =
                        request.getHeaders()

                    parameters[StringCipher.decodeString("")]
                } catch (e: Exception) {
                    null
                }
            }

            // A non-empty profile id without a key entry is refused with false and never queued;
            // null or empty ids skip this check.
            if (profileId != null && !profileId.isEmpty()) {
                if (!(licenseService as LicenseManager).hasKeyEntry(profileId)) {
                    return false
                }
            }
            val licenseManager = licenseService as LicenseManager

            // If assigning the handler throws, return@setup skips the rest of this block, but the
            // request is still added to the queue after it.
            run setup@{
                try {
                    request.handler = licenseManager.mainHandler
                } catch (throwable: Throwable) {
                    Log.debugThrowable(
                        StringCipher.decodeString(""),
                        throwable,
                        StringCipher.decodeString(""),
                        *arrayOf<Any>()
                    )
                    return@setup
                }

                // Установка необходимых полей для запроса
                request.deviceAuthAgent = licenseManager.deviceAuthAgent
                // The cast fails unless the agent registered as EnvelopeBuffer implements that
                // interface.
                request.mslStore = licenseManager.requireLocator().findAgent(
                    EnvelopeBuffer::class.java
                ) as EnvelopeBuffer
                // onReady runs once deviceAuthAgent and mslStore are set, but before the registry,
                // user agent, error handler and context are assigned.
                request.onReady()
                request.platformRegistry = licenseManager.platformRegistry
                request.userAgent = licenseManager.userAgent
                request.errorHandler = licenseManager
                request.context = licenseManager.context

                request.mslContext = licenseManager.requestConfig

                // This cast throws ClassCastException unless the registered EnvelopeBuffer is a
                // VolleyRequestAgent.
                val timeoutMs = (licenseManager.requireLocator().findAgent(
                    EnvelopeBuffer::class.java
                ) as EnvelopeBuffer as VolleyRequestAgent).timeoutMs

                val s3 = StringCipher.decodeString("")
                if (request is NetflixApolloMslVolleyRequest) {
                    try {
                        val parameters: MutableMap<String, String> =
                            request.getHeaders()
                        val profileId1 = parameters[StringCipher.decodeString("")]
                        Log.debug(
                            StringCipher.decodeString(""),
                            s3 + profileId1
                        )
                        // A non-empty profile id selects that profile's credential registry, and
                        // the header value is then cut to at most 5 characters, so a 12-character
                        // id keeps its first 5 and a 3-character id is unchanged.
                        if (!StringUtils.isEmpty(profileId1)) {
                            val credentialRegistry: MSLUserCredentialRegistry? =
                                licenseManager.userAgent.getMSLUserCredentialRegistry(profileId1)
                            request.credentialRegistry = credentialRegistry

                            // В параметрах запроса остаются только первые 5 символов profileId
                            parameters[StringCipher.decodeString("")] =
                                profileId1!!.substring(0, Math.min(profileId1.length, 5))
                        }
                    } catch (e: Exception) {
                        // Failures here are only logged, so credentialRegistry may still be null
                        // and falls through to the default below.
                        Log.error(StringCipher.decodeString(""), StringCipher.decodeString(""))
                    }
                }

                // Если профиальный контекст не задан, то используем контекст по-умолчанию
                if (request.credentialRegistry == null) {
                    request.credentialRegistry = licenseManager.userAgent.getMSLUserCredentialRegistry()
                } else {
                    val msg =
                        StringCipher.decodeString("") + licenseManager.userAgent.currentProfileGuid + StringCipher.decodeString("") + request.credentialRegistry
                    Log.debug(StringCipher.decodeString(""), msg)
                }
            }

            // Reached both after full setup and after the early exit from the setup block.
            requestQueue!!.add(request)
        } else if (request is HttpsVolleyRequest<*>) {
            val s1 = StringCipher.decodeString("")
            Log.debug(StringCipher.decodeString(""), s1 + describe(request) + StringCipher.decodeString(""))
            // None of these lookups is null-checked, so a missing agent is simply assigned as null
            // to the request.
            val agent: DeviceAuthAgent? = requireLocator().findAgent(
                DeviceAuthAgent::class.java
            ) as DeviceAuthAgent?

            val envelopeBuffer: LazyLogFlusher? = requireLocator().findAgent(
                LazyLogFlusher::class.java
            ) as LazyLogFlusher?
            val agent3: UserAgent? = requireLocator().findAgent(
                UserAgent::class.java
            ) as UserAgent?

            val timeoutMs = this.timeoutMs
            Log.debug(StringCipher.decodeString(""), StringCipher.decodeString("") + timeoutMs + StringCipher.decodeString(""))
            // The timeout passed is timeoutMs, or 2500 when it is zero or negative.
            request.retryPolicy = DefaultRetryPolicy(
                if (timeoutMs <= 0) 2500 else timeoutMs,
                1.0f
            )
            request.deviceAuthAgent = agent
            request.platformRegistry = envelopeBuffer
            request.userAgent = agent3
            request.setUrlBuilder(contextStore)
            requestQueue!!.add(request)
        } else {
            // Only the two request types above can be dispatched; anything else fails with its
            // class name in the message.
            throw IllegalStateException(
                StringCipher.decodeString("") + request.javaClass.simpleName
            )
        }
        return true
    }

    @Throws(
        KeyManagementException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class
    )
    /**
     * Runs the one-time setup in a fixed order, ending with an OK status once the queue and its
     * dispatchers are running.
     */
    override fun execute() {
        val LOG_TAG = StringCipher.decodeString("")
        val s2 = StringCipher.decodeString("")
        Log.debug(LOG_TAG, s2)

        val s = StringCipher.decodeString("")
        Log.debug(LOG_TAG, s)
        // Turns on bandwidth control in the network layer before the limits below are computed.
        BasicNetwork.controlBandwidth = true

        // A missing preference reads as 0 and is mapped through CodeTableHolder.fromLevel to a
        // table entry carrying maxBandwidth.
        val prefPrefix = PrefsUtils.getInt2(
            0,
            ContextHolder.getContext().getContext(),
            StringCipher.decodeString("")
        )
        val my = CodeTableHolder.fromLevel(
            CodeTableHolder.fromLevel(prefPrefix).level
        )
        val maxBandwidthValue = my.maxBandwidth
        var maxBytesPerRefresh: Long
        Log.debug(
            StringCipher.decodeString(""),
            StringCipher.decodeString("") + maxBandwidthValue
        )
        // -1 means no limit. Otherwise the value is treated as bits per second: 8,000,000 gives
        // 1,000,000 bytes per second and 8,000,000 / 8 * 25 / 1000 = 25,000 bytes per 25 ms
        // interval. Integer division truncates, so 100 gives 12 and then 0. In the -1 branch
        // maxBytesPerInterval keeps whatever value it had.
        if (maxBandwidthValue != -1L) {
            ControlledInputStream.maxBytesPerSecond = (maxBandwidthValue / 8)
            maxBytesPerRefresh = maxBandwidthValue
            maxBytesPerRefresh /= 8
            maxBytesPerRefresh *= 25
            ControlledInputStream.maxBytesPerInterval =
                (maxBytesPerRefresh / TimeUnit.SECONDS.toMillis(1))
        } else {
            ControlledInputStream.maxBytesPerSecond = -1
        }

        // Создание клиента GraphQL
        val serverUrl: String = contextStore.getUrl().toString()
        val config = GraphQlConfig(serverUrl, this)
        val apolloClient = ApolloClientFactory(config)

        // Инициализация GraphQl клиента
        val graphQLClient = GraphQlRepositoryImpl(apolloClient)
        this.graphQLClient = graphQLClient

        val agent = requireLocator().findAgent(
            LicenseService::class.java
        ) as LicenseService
        (agent as BaseAgent).addListener(listener)
        Log.debug(StringCipher.decodeString(""), StringCipher.decodeString(""))

        // NoCache means no response is ever served from cache.
        val cache: Cache = NoCache()
        val context: Context = ContextHolder.getContext().getContext()
        val envelopeBufferHolder: EnvelopeBufferHolder = EnvelopeBufferHolder(context, agentHolder)
        val networkStack: NetworkStack = NetworkStack(
            context,
            envelopeBufferHolder
        )

        val requestFormatter = RequestFormatterHolder()

        val handler = Handler(Looper.getMainLooper())
        val delivery: ResponseDelivery = ExecutorDelivery(handler)

        // Cache, network, main-thread delivery and formatter are fixed here; the dispatchers are
        // started by hand below instead.
        val requestQueue = RequestQueue(cache, networkStack, delivery, requestFormatter)
        // stop the queue if it has been started before
        var c: CacheDispatcher? = requestQueue.cacheDispatcher
        // Any cache or network dispatcher the queue already holds is stopped before it is
        // replaced.
        if (c != null) {
            c.quit = true
            c.interrupt()
        }
        for (i in requestQueue.dispatchers.indices) {
            if (requestQueue.dispatchers[i] != null) {
                requestQueue.dispatchers[i]!!.quit()
            }
        }

        // create the cache dispatcher and start it.
        c = CacheDispatcher(
            requestQueue.cacheQueue,
            requestQueue.networkQueue,
            requestQueue.cache,
            requestQueue.delivery
        )
        requestQueue.cacheDispatcher = c
        c.start()

        // Each network dispatcher is named from the queue name plus its index, so a queue named
        // "q" with two slots yields "q0" and "q1"; a null name gives "0" and "1".
        val serverAddress: String = if (requestQueue.name != null) requestQueue.name.toString() else ""

        // create network dipatchers (and corresponding threads) up to the pool size
        var i = 0
        // One dispatcher is created and started for each slot, all sharing the queue's network
        // queue, network, cache and delivery.
        while (i < requestQueue.dispatchers.size) {
            val dispatcher: INetworkDispatcher = requestQueue.dispatcherFactory.create(
                requestQueue.networkQueue, requestQueue.network,
                requestQueue.cache, requestQueue.delivery, serverAddress + i
            )
            requestQueue.dispatchers[i] = dispatcher
            dispatcher.start()
            i++
        }
        // The queue is published only after every dispatcher has started.
        this.requestQueue = requestQueue

        run {
            val s = StringCipher.decodeString("")
            Log.debug(StringCipher.decodeString(""), s)
        }

        val request: Status = StatusCodes.OK
        // Reports OK status, which ends the agent's startup.
        onStatusChanged(request)
    }

    companion object {
        @JvmField
        var controlFlowState = 4553

        /**
         * Used only to build the dispatch log lines, from the request's toString().
         */
        private fun describe(request: NetflixDataRequest): String = request.toString()
    }
}
