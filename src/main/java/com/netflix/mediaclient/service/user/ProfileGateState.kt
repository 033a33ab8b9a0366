package com.netflix.mediaclient.service.user

interface ProfileGateState
