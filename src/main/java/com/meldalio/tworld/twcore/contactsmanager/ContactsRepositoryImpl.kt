/*
 * Resolves requested phone numbers to contacts. The singleton keeps two pieces of state between
 * calls: a cache of contacts already resolved and a set of numbers already queried. The mutex runs
 * one call at a time, and each call works on the IO dispatcher. A call first tries the cache, then
 * checks permission and a config flag. It then queries the provider only for numbers that are
 * neither cached nor already searched.
 */
package com.meldalio.tworld.twcore.contactsmanager

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsProvider
import com.meldalio.tworld.twcoreinterface.contactsmanager.ContactsRepository
import com.meldalio.tworld.twcoreinterface.model.Contacts
import com.valsaro.core.model.util.CoreUtility
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class ContactsRepositoryImpl @Inject constructor(
    private val coreUtility: CoreUtility,
    private val contactsProvider: ContactsProvider,
    private val cmsRepository: ICmsRepository
) : ContactsRepository {

    private var cachedContacts: List<Contacts>? = null
    private val searchedNumbers = HashSet<String>()
    private val mutex = Mutex()

    override fun isSynced(): Boolean {
        return coreUtility.isContactPermissionGranted()
    }

    override fun hasPermission(): Boolean = coreUtility.isContactPermissionGranted()

    override suspend fun saveContacts(phoneNumbers: ArrayList<String>?): List<Contacts> = mutex.withLock {
        withContext(Dispatchers.IO) {
            // This is null when nothing is cached yet and empty when phoneNumbers is null.
            val cachedMatches = cachedContacts?.filter { contact -> phoneNumbers?.contains(contact.phoneNumber) == true }

            // If all requested numbers are found in the cache, return the cached contacts
            if (!cachedMatches.isNullOrEmpty() && cachedMatches.size == phoneNumbers?.size) {
                val phoneNumbersString = cachedMatches.joinToString { it.phoneNumber ?: "" }
                Timber.tag("ContactsRepositoryImpl").d("Matched all contacts : $phoneNumbersString")
                // The whole cache is returned, not just the matches. For example, a cache of 5
                // contacts and a request for 2 cached numbers returns all 5.
                return@withContext cachedContacts ?: cachedMatches ?: emptyList()
            }

            // This point is reached only on a cache miss, so a full cache hit is served even
            // without permission.
            if (!coreUtility.isContactPermissionGranted()) {
                return@withContext emptyList()
            }

            // A missing config at any level counts as disabled.
            val isEnabled = cmsRepository.getConfig()?.modules?.selfcare?.lineDetails?.enableContactsFetch ?: false
            if (!isEnabled) {
                return@withContext emptyList()
            }

            // These are the requested numbers absent from the cache, or every requested number
            // when no cache exists yet.
            val newNumbers = mutableListOf<String>()
            if (cachedContacts != null) {
                phoneNumbers?.forEach { number ->
                    if (cachedContacts?.none { it.phoneNumber == number } == true) {
                        newNumbers.add(number)
                    }
                }
            } else {
                phoneNumbers?.let { newNumbers.addAll(it) }
            }

            Timber.tag("ContactsRepositoryImpl").d("Fetching new numbers : ${newNumbers.joinToString()}")
            Timber.tag("ContactsRepositoryImpl").d("Already searched numbers : ${searchedNumbers.joinToString()}")

            // Only fetch contacts if there are numbers that were not searched yet
            if (newNumbers.any { it !in searchedNumbers }) {
                // Numbers searched earlier but never found are not queried again. For example,
                // with A cached and B searched before, no provider call happens.
                val filteredNumbers = newNumbers.filter { it !in searchedNumbers }
                val newContacts = contactsProvider.filterContacts(ArrayList(filteredNumbers))

                // The provider's result becomes the new cache, with older entries after it. Every
                // requested number, cached ones included, is then marked as searched.
                newContacts.addAll(cachedContacts ?: emptyList())
                cachedContacts = newContacts

                // Add to searched numbers
                phoneNumbers?.let { searchedNumbers.addAll(it) }
                Timber.tag("ContactsRepositoryImpl").d("Updated searched numbers : ${searchedNumbers.joinToString()}")
            }
            // This returns the full cache, or an empty list if nothing was ever fetched.
            return@withContext cachedContacts ?: emptyList()
        }
    }
}
