package app.netcache

import com.netflix.mediaclient.service.Agent

interface LazyLogFlusher : Agent
