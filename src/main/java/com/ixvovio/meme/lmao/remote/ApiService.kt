/*
 * Declares no endpoints, so a Retrofit proxy built from it offers no calls.
 */
package com.ixvovio.meme.lmao.remote

interface ApiService
