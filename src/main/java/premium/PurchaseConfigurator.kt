/*
 * Builds and installs the app's purchase client at startup, then loads offerings and customer info
 * into static fields that other code reads. Constructing PurchaseConfigurator stores the context,
 * opens the Preferences file, restores saved photo URIs and calls configure, which needs context
 * to be set first. configure wires the settings, stores, dispatcher, backend and billing objects
 * into a new PurchaseClient. It shuts down any earlier shared client, installs the new one, and
 * requests offerings and customer info, whose callbacks fill cachedOfferings, currentOffering and
 * hasActiveSubscription. All state lives in the companion object, so every instance shares it.
 */
package premium

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.preference.PreferenceManager
import androidx.appcompat.widget.c0_2
import androidx.fragment.app.k0_2
import billing.StoreBilling
import caching.AttributesCache
import callbacks.CustomerInfoCallback
import callbacks.OfferingsCallback
import com.revenuecat.purchases.f_2
import errors.SetupException
import java.util.Collections
import java.util.concurrent.Executors
import logging.Logger
import network.ETagStore
import offerings.OfferingsLoader
import pooling.SizedPool
import purchasing.CachedOfferingsDelivery
import purchasing.ClientState
import purchasing.CustomerRecord
import purchasing.OfferingCatalog
import purchasing.ProductPackage
import purchasing.PurchaseClient
import purchasing.PurchaseError
import purchasing.ShutdownNotifier
import remote.AttributesPoster
import storage.DeviceStore
import support.ApplicationSettings
import support.BackendClient
import support.Dispatcher
import support.LogIntent
import support.LogSettings
import sync.AttributeSync

class PurchaseConfigurator(ctx: Context) {

    companion object{
        /**
         * Set only by the constructor; configure and load both read it, so calling either before
         * any PurchaseConfigurator exists throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        @JvmField var instance: PurchaseConfigurator? = null
        lateinit var preferences: SharedPreferences
        /**
         * Replaced in init by the stored photoList set, or kept as this empty set when the key is
         * absent; each entry is parsed into photoUris.
         */
        var photoSet: Set<String>? = HashSet()
        var photoUris = ArrayList<Uri>()
        var cachedOfferings: OfferingCatalog? = null
        /**
         * Written only by the customer-info callback, so it stays false until that answer arrives.
         */
        var hasActiveSubscription: Boolean? = false
        var currentOffering : ProductPackage? = null


        /**
         * Steps must run in this order: the require checks throw IllegalArgumentException before
         * anything is built, the old client is shut down before the new one is installed, and
         * offerings and customer info are requested only after sharedInstance points at the new
         * client.
         */
        @JvmStatic fun configure() {
            LogSettings.debugEnabled = false
            // One scheduled thread backs the new Dispatcher; a later configure call shuts down the
            // previous client's dispatcher executor with shutdownNow.
            val service = Executors.newSingleThreadScheduledExecutor()
            val store = f_2.PLAY_STORE
            require(context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED) {
                "Purchases requires INTERNET permission."
            }
            require(!"YOUR_REVENUECAT_API_KEY".isBlank()) {
                "API key must be set. Get this from the RevenueCat web app"
            }
            require(context.applicationContext is Application) {
                "Needs an application context."
            }
            val application = context.applicationContext as Application
            val appSettings = ApplicationSettings(context, false, PurchaseClient.platformDetails, null, store)
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
            // ETags get their own private file, named from the package name, apart from the
            // default preferences handed to DeviceStore.
            val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences_etags", Context.MODE_PRIVATE)
            val eTagStore = ETagStore(sharedPreferences)
            val dispatcher = Dispatcher(service)
            val httpClient = c0_2(appSettings, eTagStore)
            val backend = BackendClient("YOUR_REVENUECAT_API_KEY", dispatcher, httpClient)
            val offeringsLoader = OfferingsLoader(backend)
            val deviceStore = DeviceStore(defaultSharedPreferences, "YOUR_REVENUECAT_API_KEY", null, null, 12)
            val clientFactory = StoreBilling.ClientFactory(application)
            val mainLooper = application.mainLooper
            val handler = Handler(mainLooper)
            val storeBilling = StoreBilling(clientFactory, handler, deviceStore)
            val attributesPoster = AttributesPoster(dispatcher)
            val attributesCache = AttributesCache(deviceStore)
            val pool = SizedPool(10)
            val identityManager = k0_2(deviceStore, attributesCache, backend)
            val attributeSync = AttributeSync(attributesCache, offeringsLoader, attributesPoster, pool)
            val newClient = PurchaseClient(application, null, backend, storeBilling, deviceStore, dispatcher, identityManager, attributeSync, appSettings)

            // Shut down a previously configured client before replacing it
            val previous = PurchaseClient.sharedInstance
            if (previous != null) {
                // State is swapped while holding the client's monitor, the same lock used below
                // when reading identity and cache, so readers see either the old or the updated
                // state.
                synchronized(previous) {
                    previous.updateState(ClientState.copyWithDefaults(previous.currentState(), null, null, Collections.emptyMap(), null, null, false, false, 123))
                }
                val oldDispatcher = previous.backend.dispatcher
                // shutdownNow tries to interrupt running tasks and returns queued ones unrun, so
                // work still pending on the old client is dropped.
                synchronized(oldDispatcher.executorService) {
                    oldDispatcher.executorService.shutdownNow()
                }
                // The listener is cleared before the final state update and the ShutdownNotifier
                // dispatch, so billing events reaching the old client afterwards have no listener.
                previous.billing.setListener(null)
                synchronized(previous) {
                    previous.updateState(ClientState.copyWithDefaults(previous.currentState(), null, null, null, null, null, false, false, 125))
                }
                previous.dispatch(ShutdownNotifier(previous))
            }
            PurchaseClient.sharedInstance = newClient

            // A queued hook is handed a null payload at this point, which fails its non-null parameter
            val pending = PurchaseClient.pendingHooks.iterator()
            // Only the first queued hook is taken; with an empty queue configuration simply
            // continues.
            if (pending.hasNext()) {
                pending.next()
                throw NullPointerException("Parameter specified as non-null is null: parameter jsonObject")
            }

            val shared = PurchaseClient.sharedInstance
                ?: throw SetupException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance. More info here: https://errors.rev.cat/configuring-sdk", 2)
            val offeringsCallback = object : OfferingsCallback {
                override fun onReceived(offerings: OfferingCatalog) {
                    val current = offerings.currentOffering
                    // Catalogs without a current offering are ignored, leaving cachedOfferings and
                    // currentOffering as they were; errors are ignored as well.
                    if (current != null) {
                        cachedOfferings = offerings
                        currentOffering = current.defaultPackage.value as ProductPackage?
                        System.out.println("offerings = $offerings")
                    }
                }

                override fun onError(error: PurchaseError) {}
            }
            // The app user ID and the cached catalog are read together under the client's lock so
            // both come from one state.
            val (appUserId, cached) = synchronized(shared) {
                Pair(shared.identity.currentAppUserId(), shared.cache.offerings.cachedValue as OfferingCatalog?)
            }
            // With no cache the callback waits for the network; with a cache it gets the cached
            // catalog at once through dispatch, and a stale cache triggers a second fetch with a
            // null callback, so the callback is not handed that result.
            if (cached == null) {
                Logger.log(LogIntent.DEBUG, "No cached Offerings, fetching from network")
                shared.fetchOfferings(appUserId, shared.currentState().isInBackground, offeringsCallback)
            } else {
                val intent = LogIntent.DEBUG
                Logger.log(intent, "Vending Offerings from cache")
                shared.dispatch(CachedOfferingsDelivery(offeringsCallback, cached))
                val inBackground = shared.currentState().isInBackground
                if (shared.cache.isOfferingsCacheStale(inBackground)) {
                    Logger.log(intent,
                        if (inBackground) "Offerings cache is stale, updating from network in background"
                        else "Offerings cache is stale, updating from network in foreground")
                    shared.fetchOfferings(appUserId, inBackground, null)
                    Logger.log(LogIntent.RC_SUCCESS, "Offerings updated from network.")
                }
            }

            val sharedForCustomerInfo = PurchaseClient.sharedInstance
                ?: throw SetupException("There is no singleton instance. Make sure you configure Purchases before trying to get the default instance. More info here: https://errors.rev.cat/configuring-sdk", 2)
            sharedForCustomerInfo.fetchCustomerInfo(object : CustomerInfoCallback {
                override fun onError(error: PurchaseError) {
                    System.out.println("purchase error = ${error.message}")
                }

                override fun onReceived(customerInfo: CustomerRecord) {
                    // The entitlement check below decides the final value: an account with active
                    // subscriptions but no active entitlements ends with false, and one with any
                    // active entitlement ends with true.
                    if(customerInfo.activeSubscriptions().isNotEmpty()){
                        hasActiveSubscription = true
                    }

                    if (customerInfo.entitlements.active.isNotEmpty()){
                        System.out.println("purchased = ${customerInfo.entitlements.active}")
                        hasActiveSubscription = true
                        val purchased = customerInfo.purchasedSkus.value
                    }else{
                        hasActiveSubscription = false
                        System.out.println("active sub : $hasActiveSubscription")
                    }
                }
            })
        }

        /**
         * Opens the "Preferences" file when it is not open yet, as SplashActivity does inline.
         */
        @JvmStatic fun load() {
            // Lets code open Preferences from context alone; it still needs context set by the
            // constructor.
            if (!::preferences.isInitialized) preferences = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
        }
    }

    init {
        // context must be assigned before configure runs, since configure reads it for the
        // permission check, preferences and the application object.
        context = ctx

        preferences = ctx.getSharedPreferences("Preferences", Context.MODE_PRIVATE)
        preferences.getBoolean("isFirst", true)

        // When photoList is absent the current photoSet is returned, so a fresh install keeps the
        // empty set and adds no URIs.
        photoSet = preferences.getStringSet("photoList", photoSet)
        photoSet?.forEach{
            System.out.println("s = $it")
            photoUris.add(Uri.parse(it))
        }

        // Every new PurchaseConfigurator runs configure again, replacing the shared client built
        // by the previous one.
        configure()

    }

}
