package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.autohandle.HandleStatus
import app.autohandle.SuggestHandleErrorCode
import app.identity.HandleStatusResult
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// State of the handle screen: the profile, the handle checks, the suggested handle and setting the handle.
class IdentityViewModel internal constructor(
    private val repository: IdentityRepository
) : ViewModel() {

    enum class HandleCheckError {
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        HIDE_ERROR
    }

    enum class SuggestHandleState {
        ENABLED,
        DISABLED,
        HIDDEN
    }

    sealed class Event {
        data class HandleAvailabilityResult(val status: CheckHandleAvailabilityRequest.Result?) : Event()
        data class SetHandleResult(val status: SetHandleRequest.Result?) : Event()
    }

    val uiEvents: MutableLiveData<Event> = SingleLiveEvent()
    val profile = MutableLiveData<UserProfile?>()
    val suggestedHandle = MutableLiveData<String>()
    val showSuggestHandleTooltip = MutableLiveData<Boolean>()
    val suggestHandleState: LiveData<SuggestHandleState> get() = mutableSuggestHandleState
    private val mutableSuggestHandleState = MutableLiveData<SuggestHandleState>()

    private var handleAvailabilityJob: Job? = null
    private var suggestHandleJob: Job? = null
    private var validateInput: ValidateInput? = null
    private var validateInputSessionId: Long? = null
    private var editTextField: String? = null

    // the handle rules come with the profile
    val minLength: Int get() = profile.value?.getHandleConfiguration()?.minLength ?: 0
    val maxLength: Int get() = profile.value?.getHandleConfiguration()?.maxLength ?: (Int.MAX_VALUE - 1)
    val regex: Regex get() = Regex(profile.value?.getHandleConfiguration()?.pattern ?: ".*")

    fun fetchProfilesList() {
        repository.getProfilesList { _, _, currentProfile ->
            profile.postValue(currentProfile)
        }
    }

    fun checkHandleAvailability(handle: String) {
        cancelHandleAvailabilityCheck()
        handleAvailabilityJob = viewModelScope.launch {
            startValidateInputCLSession()
            val result = repository.checkHandleAvailability(handle)
            endValidateInputCLSession(result)
            uiEvents.postValue(Event.HandleAvailabilityResult(result))
        }
    }

    fun cancelHandleAvailabilityCheck() {
        handleAvailabilityJob?.cancel()
        handleAvailabilityJob = null
    }

    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
        suggestHandleJob = null
    }

    fun enableSuggestHandle() {
        mutableSuggestHandleState.value = SuggestHandleState.ENABLED
    }

    // Fetches a suggested handle (a prefetched one first when the user did not ask for it) and puts it in the field.
    fun suggestHandle(userRequested: Boolean, isCreatingHandle: Boolean) {
        cancelSuggestHandleJob()
        suggestHandleJob = viewModelScope.launch {
            mutableSuggestHandleState.value = SuggestHandleState.DISABLED
            val result: HandleStatusResult =
                (if (userRequested) null else repository.usePrefetchedSuggestedHandle())
                    ?: repository.fetchSuggestedHandle()
            val handle = result.handle
            if (result.status == SuggestHandleErrorCode.SUCCESS && !handle.isNullOrEmpty()) {
                suggestedHandle.value = handle
                if (isCreatingHandle && repository.shouldShowSuggestHandleTooltip()) {
                    showSuggestHandleTooltip.value = true
                }
            }
            if (result.retryMs > 0) {
                delay(result.retryMs.toLong())
            }
            mutableSuggestHandleState.value = SuggestHandleState.ENABLED
        }
    }

    fun suggestHandleTooltipShown() {
        showSuggestHandleTooltip.value = false
        repository.suggestHandleTooltipShown()
    }

    fun setHandle(handle: String, isCreatingHandle: Boolean) {
        viewModelScope.launch {
            val result = repository.setHandle(handle)
            if (result.status == HandleStatus.SUCCESS) {
                fetchProfilesList()
            }
            uiEvents.postValue(Event.SetHandleResult(result))
        }
    }

    fun updateEditTextFieldForStateRestore(text: String) {
        editTextField = text
    }

    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields =
        AlertFields(null, null, errorCode, null, null)

    fun startValidateInputCLSession() {
        val session = ValidateInput(AppView.createPublicHandle, null, null, null, null)
        validateInput = session
        validateInputSessionId = Logger.INSTANCE.startSession(session)
    }

    fun endValidateInputCLSession(result: CheckHandleAvailabilityRequest.Result) {
        val session = validateInput ?: return
        if (result.status == HandleStatus.SUCCESS) {
            Logger.INSTANCE.endSession(validateInputSessionId)
        } else {
            Logger.INSTANCE.endSession(session, ValidateInputRejected(session, result.alert?.text ?: result.status.name))
        }
        validateInput = null
        validateInputSessionId = null
    }
}
