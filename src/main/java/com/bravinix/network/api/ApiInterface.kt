package com.bravinix.network.api

/**
 * The Retrofit service of this network module (ApiManager.api); it declares no calls.
 */
interface ApiInterface
