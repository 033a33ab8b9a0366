package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/** Outlives configuration changes of an SDK activity; its scope runs the activity's background checks. */
class VisibilityCounterViewModel : ViewModel()
