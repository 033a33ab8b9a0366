/*
 * Lists content-provider URIs for packages that answer a fixed intent action, leaving out those
 * the account's SSO configuration marks as revoked. listProviderUris asks the package manager for
 * matching providers and collects their package names. It then filters them against the revoked
 * list taken from the user session agent's current state. The companion supplies the shared
 * thread-pool sizes and the string decoder, whose key table is built once on first use.
 */
package app.sync

import android.content.Intent
import android.net.Uri
import app.agent.AgentLocator
import app.agent.AgentRegistry
import app.config2.AccountStateKey
import app.config2.UserSessionAgent
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.Collections
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

abstract class ProviderPackageStore(
    @JvmField val platformContext: PlatformClientContext,
    val serviceContainer: AgentLocator,
) : NgpStoreApi {
    /**
     * Idle threads above the core count end after 60 seconds.
     */
    @JvmField val executor: ThreadPoolExecutor = ThreadPoolExecutor(
        corePoolSize,
        maxPoolSize,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue()
    )

    fun listProviderUris(): List<Uri> {
        // The non-null cast throws if the registry returns nothing or an agent of another type, so
        // this agent must be registered before the call.
        val userSession =
            (serviceContainer as AgentRegistry).findAgent(
                AccountStateKey::class.java,
            ) as UserSessionAgent

        val context = platformContext.getContext()
        Log.d(decrypt(""), decrypt(""))

        val providerPackages = ArrayList<String>()
        val providerIntent = Intent()
        providerIntent.setAction(decrypt(""))
        // Flags 0 adds no extra match options. A package that exports several matching providers
        // is added once per provider, so its URI can appear more than once.
        val providers = context.getPackageManager().queryIntentContentProviders(providerIntent, 0)
        for (resolveInfo in providers) {
            if (resolveInfo != null && resolveInfo.providerInfo != null && resolveInfo.providerInfo.packageName != null) {
                val line =
                    StringBuilder(decrypt("")).append(resolveInfo.providerInfo.packageName).toString()
                Log.d(decrypt(""), line)
                providerPackages.add(resolveInfo.providerInfo.packageName)
            }
        }

        val sdkConfig = userSession.stateHolder.value
        // If the SSO config or its revoked list is missing, the exclusion list is empty and every
        // package found is kept.
        val excludedPackages = if (sdkConfig.getConfig().ssoConfig?.ssoRevokedAppPackages == null) {
            emptyList<String>()
        } else {
            sdkConfig.getConfig().ssoConfig?.ssoRevokedAppPackages!!
        }

        val enabledPackages = ArrayList<Uri>()
        for (packageName in providerPackages) {
            if (excludedPackages.contains(packageName)) {
                val line2 = StringBuilder(decrypt("")).append(packageName).toString()
                Log.d(decrypt(""), line2)
            } else {
                val uriText = StringBuilder(decrypt("")).append(packageName).append(decrypt("")).toString()
                enabledPackages.add(Uri.parse(uriText))
            }
        }
        // The order follows the package manager's result order, and callers cannot modify the
        // returned list.
        return Collections.unmodifiableList(enabledPackages)
    }

    companion object {
        /**
         * The processor count is clamped to 2..32, so 1 CPU gives 2 and 8 CPUs give 8. maxPoolSize
         * is four times that, capped at 32, so 1 CPU gives 8 and 8 CPUs give 32.
         */
        @JvmField
        val corePoolSize: Int = Math.max(Math.min(Runtime.getRuntime().availableProcessors(), 32), 2)

        @JvmField
        val maxPoolSize: Int = Math.min(corePoolSize * 4, 32)

        @JvmField
        var keyTable: CharArray? = null

        // Decodes an obfuscated string with a lazily built XOR key table.
        @JvmStatic
        fun decrypt(input: String): String {
            // The table is filled completely before it is stored in keyTable, and every later call
            // reuses it.
            var table = keyTable
            if (table == null) {
                table = CharArray(32767)
                var index = 3
                for (offset in 0 until 32767) {
                    index = (index + (index xor offset) + 111) % 63
                    table!![offset] = index.toChar()
                }
                keyTable = table
            }
            // Each output char is the input char XORed with the table entry at the same index; the
            // output array starts at zero, so the addition adds nothing. The input length must not
            // exceed the table's 32767 entries.
            val output = CharArray(input.length)
            val cipherChars = input.toCharArray()
            for (offset in input.indices) {
                output[offset] = (output[offset].code + (cipherChars[offset].code xor table[offset].code)).toChar()
            }
            return String(output)
        }
    }
}
