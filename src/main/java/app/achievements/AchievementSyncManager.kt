/*
 * Coordinates achievement loading for the signed-in profile. When a UserAgent is ready, the
 * manager either registers a UserStatusObserver to wait for login and a profile, or syncs on an IO
 * coroutine through updateConnectionState. That companion function runs ProfileSyncer, sets
 * connectionState.status to LOADED or EMPTY depending on whether the repository holds any
 * achievements, and calls startSync the first time it finds some. startSync registers the activity
 * listener, user observer and network callback at most once each, guarded by their nullable
 * fields, then summarizes the profile's cached entries. syncProfiles deletes cached entries whose
 * profiles the agent no longer lists.
 */
package app.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.os.SystemClock
import app.achievements.data.AchievementDataSourceImpl
import profilesync.ProfileSyncer
import com.netflix.games.progression.achievements.db.AchievementEntry
import app.achievements2.AchievementRepository
import timing.ElapsedClock
import app.decode.AgentStatus
import connection.ConnectionState
import app.session.ActivityListener
import app.session.ActivityTracker
import achievements.AchievementEventLogger
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import sync.SyncCallback

/**
 * Tracks network availability and triggers achievement syncing.
 */
class AchievementSyncManager constructor(val context : Context, val store: AchievementEventLogger = AchievementEventLogger()) : SyncCallback {

    /**
     * Local repository that the companion functions read through getAllAchievements, getEntry and
     * loadAllEntries, and write through deleteAchievements.
     */
    val fetcher: AchievementRepository = AchievementRepository(context)
    /**
     * Shares the same event logger as store; onUserAgentReady sets its query handler from the
     * agent before any sync runs.
     */
    internal val graphRepository = AchievementDataSourceImpl(store)
    val timeoutMs = 20000;// 20 sec
    /**
     * Reset to SystemClock.elapsedRealtime() when startSync first registers the network callback.
     */
    var lastSyncTime = ElapsedClock.now();
    /**
     * Only updateConnectionState changes status; once it is LOADED, this class never sets it back.
     */
    val connectionState = ConnectionState();
    var achievementListener: ActivityListener? = null;
    /**
     * startSync sets this flag on entry, so updateConnectionState calls startSync at most once per
     * manager.
     */
    private var initialized: Boolean = false;
    private var networkCallback : NetworkAvailabilityCallback? = null
    var currentUserAgent : UserAgent? = null
    /**
     * Non-null once an observer is registered; onUserAgentReady and startSync both check it, so
     * the agent gets one observer from this manager.
     */
    private var profileListener : UserStatusObserver? = null


    /**
     * If user does not exist or is not logged in, listener is added to wait.
     */
    suspend fun onUserAgentReady(agent: UserAgent) {
        currentUserAgent = agent
        graphRepository.gqlQueryHandler = agent.graphQLRepository;
        // Syncing needs both a logged-in user and a profile GUID; otherwise the observer waits for
        // a later status change.
        if(!agent.isUserLoggedIn() || agent.currentProfileGuid == null){
            if (profileListener == null) {
                Log.a(ActionReceiver.decode(""), "${ActionReceiver.decode("")}${agent.isUserLoggedIn()}")
                val observer = UserStatusObserver(this,agent)
                agent.addListener(observer);
                profileListener = observer;
            }else{
                Log.a(ActionReceiver.decode(""),ActionReceiver.decode(""))
            }
        }else{
            // The sync runs on a fresh IO scope and this function returns without waiting, so the
            // log below may still see the old status.
            CoroutineScope(Dispatchers.IO).launch {
                updateConnectionState(this@AchievementSyncManager,agent);
            }
        }
        Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${connectionState.status == AgentStatus.LOADED}")
    }

    companion object{
        suspend fun updateConnectionState(manager: AchievementSyncManager , agent: UserAgent) {
            // Marks LOADED early when cached achievements exist, so the status reflects cached
            // data while ProfileSyncer runs.
            if(manager.fetcher.getAllAchievements().isNotEmpty()){
                if(manager.connectionState.status != AgentStatus.LOADED){
                    manager.connectionState.status = AgentStatus.LOADED;
                }
            }
            Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${agent.currentProfileGuid} ");
            ProfileSyncer.sync(agent.currentProfileGuid ,  manager.context,manager.fetcher,manager.graphRepository,manager.store);
            val mapIsNotEmpty = manager.fetcher.getAllAchievements().isNotEmpty();
            // This only upgrades the status. For example, empty before and after the sync gives
            // EMPTY; empty before but filled after gives LOADED.
            if(manager.connectionState.status != AgentStatus.LOADED){
                manager.connectionState.status = if (!mapIsNotEmpty) AgentStatus.EMPTY else  AgentStatus.LOADED;
            }
            // Notifications and listeners start only when there is data, and the initialized flag
            // keeps a second sync from repeating them.
            if (mapIsNotEmpty &&  !manager.initialized) {
                manager.startSync(agent);
            }
        }


        fun showAchievementNotifications(manager: AchievementSyncManager, activity: Activity) {
            // Returns without doing anything when there is no agent or UI; the activity parameter
            // is not read.
            val neflixGames =  manager.currentUserAgent?.clientContext?.uiImpl
            if(neflixGames != null){
                Log.a(ActionReceiver.decode(""),ActionReceiver.decode(""));
                neflixGames.startAchievementNotifications();
                CoroutineScope(Dispatchers.IO).launch {
                    manager.loadAchievementsFor(manager.currentUserAgent?.currentProfileGuid, manager.fetcher, manager.store);
                }
            }
        }


        suspend fun syncProfiles(manager: AchievementSyncManager, agent: UserAgent) {
            Log.a(ActionReceiver.decode(""),ActionReceiver.decode(""));
            // A null profile list ends the cleanup with nothing deleted.
            val sngList = agent.getAllProfiles() ?: return;
            val profsID: MutableSet<String> = mutableSetOf()
            for(sng in sngList){
                    profsID.add(sng.profileGuid)
            }
            // Collects the profile GUIDs found in the local store; each one missing from profsID
            // counts as removed. For example, if the store holds {A, B} and the agent lists {A},
            // only B's entries are collected and deleted.
            val existingProfiles = manager.fetcher.loadAllEntries().map { it.profileGuid }.toSet()
            val cacheEntriesToSync = mutableListOf<AchievementEntry>() //to batch write
            for(profile in existingProfiles ){
                // only profiles that no longer belong to the user
                if(profsID.contains(profile)){
                    continue;
                }
                 val entry = manager.fetcher.getEntry(profile);
                 val cacheEntries = entry
                 Log.a(ActionReceiver.decode(""),  "${ActionReceiver.decode("")}${cacheEntries.size}${ActionReceiver.decode("")}$profile");
                 manager.store.logSummarizeCache(cacheEntries);
                 cacheEntriesToSync.addAll(cacheEntries)
            }
            // Skips the delete call when every stored profile still belongs to the user.
            if(cacheEntriesToSync.isEmpty()){
                Log.a(ActionReceiver.decode(""),ActionReceiver.decode(""));
                return;
            }
            // Deletes in one batch after all entries are summarized, so the logger sees the
            // entries before they are removed.
            manager.fetcher.deleteAchievements(cacheEntriesToSync);
            Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${cacheEntriesToSync.size}${ActionReceiver.decode("")}")
        }
    }

    suspend fun startSync(agent: UserAgent) {
        initialized = true;
        // Without a platform tracker no activity listener is attached, but observer and network
        // registration still go ahead.
        val netflixGames = NetflixPlatformProvider.getNetflixPlatform()?.agentRegistry?.storage //nullable
        if (netflixGames != null) {
            Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${netflixGames.currentActivity}")
            // If an activity is already present, notifications start now; otherwise attachListener
            // defers them until an activity is reported.
            if(netflixGames.currentActivity != null){
                val covidSdk =  currentUserAgent?.clientContext?.uiImpl
                covidSdk?.startAchievementNotifications();
            }else{
                attachListener(netflixGames);
            }
        }
        if( profileListener == null ){
            Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${agent.isUserLoggedIn()}")
            val observer = UserStatusObserver(this,agent);
            agent.addListener(observer);
            profileListener = observer;
        }else{
            Log.a(ActionReceiver.decode(""),ActionReceiver.decode(""))
        }

        val  services =  NetflixGames.getInstance();
        val achievementAPI = services.achievementApi;
        // Registered once per manager; the callback holds this manager and the agent passed to
        // that first call.
        if(networkCallback == null){
            Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${agent.isUserLoggedIn()}${ActionReceiver.decode("")}${connectionState.status == AgentStatus.LOADED}")
            lastSyncTime = SystemClock.elapsedRealtime();
            val listener = NetworkAvailabilityCallback(this,agent)
            networkCallback = listener

            val request = NetworkRequest.Builder()
                .addCapability(12)
                .addTransportType(1)//WIFI
                .addTransportType(0)//CELLULAR
                .build()
            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            // A null ConnectivityManager still leaves networkCallback set, so registration is not
            // tried again later.
            connectivityManager?.registerNetworkCallback(request,listener);
        }
        // Runs even when no platform tracker exists, summarizing the current profile's cached
        // entries.
        loadAchievementsFor(agent.currentProfileGuid,fetcher,store);

        Log.a(ActionReceiver.decode(""),"${ActionReceiver.decode("")}${connectionState.status == AgentStatus.LOADED}")
    }

    suspend fun loadAchievementsFor(guid :String? , fetcher: AchievementRepository, store: AchievementEventLogger){//fetch
        // A null GUID, such as when no profile is selected yet, does nothing.
        if(guid != null){
            val cacheEntries = fetcher.getEntry(guid)
            store.logSummarizeCache(cacheEntries);
        }
    }

    private fun attachListener(netflixGames: ActivityTracker) {
        Log.a(ActionReceiver.decode(""),ActionReceiver.decode(""))
        val listener =  ActivityListener{ activity -> showAchievementNotifications(this, activity)  }  // starts notifications once an activity is reported
        achievementListener = listener
        // The listener is added to the tracker's tasks, and achievementListener keeps a reference
        // to it on this manager.
        netflixGames.tasks.add(listener);
    }
}
