package com.netflix.games

data class Error(val code: Int, val message: String?)
