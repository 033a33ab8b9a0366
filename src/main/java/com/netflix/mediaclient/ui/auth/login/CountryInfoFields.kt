package com.netflix.mediaclient.ui.auth.login

import app.graphql6.CountryInfo
import app.graphql6.CountryPhoneInfo

// The login form names a country by its id (the country code) and reads its phone prefix from the phone info.
val CountryInfo.id: String get() = code
val CountryPhoneInfo.code: String? get() = name

// The region of a locale is its country code.
val java.util.Locale.region: String get() = country
