package com.ixvovio.meme.lmao.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Reports whether the device has an internet connection, first the current state, then each change.
 */
class NetworkManager(context: Context) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val isConnected = MutableLiveData<Boolean>()
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun register(): LiveData<Boolean> {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        isConnected.postValue(capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
        if (callback == null) {
            callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = isConnected.postValue(true)
                override fun onLost(network: Network) = isConnected.postValue(false)
            }
            connectivityManager.registerDefaultNetworkCallback(callback!!)
        }
        return isConnected
    }

    fun unRegister() {
        callback?.let { connectivityManager.unregisterNetworkCallback(it) }
        callback = null
    }
}
