package app.volley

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
import license.LicenseService
import startup.StatusCodesHolder
import transport.NetworkMk1Base64

class VolleyRequestAgent(
    context: PlatformClientContext,
    text: List<String>,
    mxParamType: DefaultHttpHandler
) : BaseAgent(context, text), EnvelopeBuffer, GraphQLModuleKey, NetworkService {

    override fun getAgentName(): String =
        registeredName

    val agentHolder: HttpHandler = mxParamType

    private val timeoutMs: Int = 10000
    val contextStore: ApiUrlBuilder = ApiUrlBuilder(context)

    private val int: MutableList<Any> = Collections.synchronizedList(ArrayList())
    private val registeredName: String = DefaultsMarker.decode("")
    private val listener = DefaultsMarker(this)

    private var graphQLClient: GraphQlRepositoryImpl? = null

    private var requestQueue: RequestQueue? = null

    override val graphQLRepository: GraphQLRepository get() =
        graphQLClient ?: throw IllegalStateException(DefaultsMarker.decode(""))

    @Synchronized
    override fun dispatchRequest(request: NetflixDataRequest?): Boolean {
        if (request == null) {
            Log.warn(
                DefaultsMarker.decode(""),
                DefaultsMarker.decode("")
            )
            return false
        }

        if (request is MSLVolleyRequest<*>) {
            val request = request as MSLVolleyRequest<*>
            val licenseService = agentRegistry().findAgent(
                LicenseService::class.java
            ) as LicenseService?

            val clean: Boolean = (licenseService!! as BaseAgent).isReady()

            // Если агент лицензий не готов, запрос откладывается
            if (!clean) {
                Log.warn(
                    DefaultsMarker.decode(""),
                    DefaultsMarker.decode("")
                )
                int.add(request)
                return false
            }
            val s1 = DefaultsMarker.decode("")
            Log.debug(DefaultsMarker.decode(""), s1 + describe(request) + DefaultsMarker.decode(""))

            var profileId: String? = null
            if (request is NetflixApolloMslVolleyRequest) {
                profileId = try {
                    val parameters: MutableMap<String, Any?> =
                        request.requestParameters()

                    parameters[DefaultsMarker.decode("")] as String?
                } catch (e: Exception) {
                    null
                }
            }

            if (profileId != null && !profileId.isEmpty()) {
                if (!(licenseService as LicenseManager).canHandleProfile(profileId)) {
                    return false
                }
            }
            val licenseManager = licenseService as LicenseManager

            run setup@{
                try {
                    request.store = licenseManager.store
                } catch (throwable: Throwable) {
                    Log.debugThrowable(
                        DefaultsMarker.decode(""),
                        throwable,
                        DefaultsMarker.decode(""),
                        *arrayOf<Any>()
                    )
                    return@setup
                }

                // Установка необходимых полей для запроса
                request.deviceAuthAgent = licenseManager.deviceAuthAgent
                request.mslStore = licenseManager.agentRegistry().findAgent(
                    EnvelopeBuffer::class.java
                ) as EnvelopeBuffer
                request.onReady()
                request.networkMk1Base64 = licenseManager.networkMk1Base64
                request.userAgent = licenseManager.userAgent
                request.errorHandler = licenseManager
                request.context = licenseManager.clientContext

                request.configure()
                request.mslContext = licenseManager.requestConfig

                val timeoutMs = (licenseManager.agentRegistry().findAgent(
                    EnvelopeBuffer::class.java
                ) as EnvelopeBuffer as VolleyRequestAgent).timeoutMs

                val s3 = DefaultsMarker.decode("")
                if (request is NetflixApolloMslVolleyRequest) {
                    try {
                        val parameters: MutableMap<String, Any?> =
                            request.requestParameters()
                        val profileId1 = parameters[DefaultsMarker.decode("")] as String?
                        Log.debug(
                            DefaultsMarker.decode(""),
                            s3 + profileId1
                        )
                        if (!StringUtils.isEmpty(profileId1)) {
                            val credentialRegistry: MSLUserCredentialRegistry? =
                                licenseManager.userAgent.getMSLUserCredentialRegistry(profileId1)
                            request.credentialRegistry = credentialRegistry

                            // В параметрах запроса остаются только первые 5 символов profileId
                            parameters[DefaultsMarker.decode("")] =
                                profileId1!!.substring(0, Math.min(profileId1.length, 5))
                        }
                    } catch (e: Exception) {
                        Log.error(DefaultsMarker.decode(""), DefaultsMarker.decode(""))
                    }
                }

                // Если профиальный контекст не задан, то используем контекст по-умолчанию
                if (request.credentialRegistry == null) {
                    request.credentialRegistry = licenseManager.userAgent.getMSLUserCredentialRegistry()
                } else {
                    val msg =
                        DefaultsMarker.decode("") + licenseManager.activeProfile + DefaultsMarker.decode("") + request.credentialRegistry
                    Log.debug(DefaultsMarker.decode(""), msg)
                }
            }

            requestQueue!!.add(request)
        } else if (request is HttpsVolleyRequest<*>) {
            val request = request as HttpsVolleyRequest<*>
            val s1 = DefaultsMarker.decode("")
            Log.debug(DefaultsMarker.decode(""), s1 + describe(request) + DefaultsMarker.decode(""))
            val agent: DeviceAuthAgent? = agentRegistry().findAgent(
                DeviceAuthAgent::class.java
            ) as DeviceAuthAgent?

            val envelopeBuffer: NetworkMk1Base64? = agentRegistry().findAgent(
                NetworkMk1Base64::class.java
            ) as NetworkMk1Base64?
            val agent3: UserAgent? = agentRegistry().findAgent(
                UserAgent::class.java
            ) as UserAgent?

            val timeoutMs = this.timeoutMs
            Log.debug(DefaultsMarker.decode(""), DefaultsMarker.decode("") + timeoutMs + DefaultsMarker.decode(""))
            request.retryPolicy = DefaultRetryPolicy(
                if (timeoutMs <= 0) 2500 else timeoutMs,
                1.0f
            )
            request.deviceAuthAgent = agent
            request.networkMk1Base64 = envelopeBuffer
            request.userAgent = agent3
            request.setUrlBuilder(contextStore)
            requestQueue!!.add(request)
        } else {
            throw IllegalStateException(
                DefaultsMarker.decode("") + request.javaClass.simpleName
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
    override fun execute() {
        val LOG_TAG = DefaultsMarker.decode("")
        val s2 = DefaultsMarker.decode("")
        Log.debug(LOG_TAG, s2)

        val s = DefaultsMarker.decode("")
        Log.debug(LOG_TAG, s)
        BasicNetwork.controlBandwidth = true

        val prefPrefix = PrefsUtils.getInt2(
            0,
            AppContext.getContext(),
            DefaultsMarker.decode("")
        )
        val my = CodeTableHolder.fromLevel(
            CodeTableHolder.fromLevel(prefPrefix).level
        )
        val maxBandwidthValue = my.maxBandwidth
        var maxBytesPerRefresh: Long
        Log.debug(
            DefaultsMarker.decode(""),
            DefaultsMarker.decode("") + maxBandwidthValue
        )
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
        val serverUrl: String = contextStore.baseUrl().toString()
        val config = GraphQlConfig(serverUrl, this)
        val apolloClient = ApolloClientFactory(config)

        // Инициализация GraphQl клиента
        val graphQLClient = GraphQlRepositoryImpl(apolloClient)
        this.graphQLClient = graphQLClient

        val agent = agentRegistry().findAgent(
            LicenseService::class.java
        ) as LicenseService
        (agent as BaseAgent).addListener(listener)
        Log.debug(DefaultsMarker.decode(""), DefaultsMarker.decode(""))

        val cache: Cache = NoCache()
        val context: Context = AppContext.getContext()
        val envelopeBufferHolder: EnvelopeBufferHolder = EnvelopeBufferHolder(context, agentHolder)
        val networkStack: NetworkStack = NetworkStack(
            context,
            envelopeBufferHolder
        )

        val requestFormatter = RequestFormatterHolder()

        val handler = Handler(Looper.getMainLooper())
        val delivery: ResponseDelivery = ExecutorDelivery(handler)

        val requestQueue = RequestQueue(cache, networkStack, delivery, requestFormatter)
        // stop the queue if it has been started before
        var c: CacheDispatcher? = requestQueue.cacheDispatcher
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

        val serverAddress: String = if (requestQueue.name != null) requestQueue.name.toString() else ""

        // create network dipatchers (and corresponding threads) up to the pool size
        var i = 0
        while (i < requestQueue.dispatchers.size) {
            val dispatcher: INetworkDispatcher = requestQueue.dispatcherFactory.create(
                requestQueue.networkQueue, requestQueue.network,
                requestQueue.cache, requestQueue.delivery, serverAddress + i
            )
            requestQueue.dispatchers[i] = dispatcher
            dispatcher.start()
            i++
        }
        this.requestQueue = requestQueue

        run {
            val s = DefaultsMarker.decode("")
            Log.debug(DefaultsMarker.decode(""), s)
        }

        val request: NetflixDataRequest = StatusCodesHolder.startupRequest
        dispatchRequest(request)
    }

    companion object {
        @JvmField
        var controlFlowState = 4553

        private fun describe(request: NetflixDataRequest): String = request.toString()
    }
}
