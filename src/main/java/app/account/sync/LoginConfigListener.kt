package app.account.sync

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

interface LoginConfigListener {
    fun onSuccess(data: NgpLoginConfigurationQuery.Data)

    fun onFailure(status: Status)
}
