package app.config2

import com.netflix.mediaclient.service.Agent

interface AccountStateKey : Agent
