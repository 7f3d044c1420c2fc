/*
 * Stores the application context in AppContextHolder when the system creates this provider, which
 * happens before the application's own onCreate, so code that reads the holder early finds it set.
 * The data methods do nothing: queries and inserts return null, and updates and deletes report
 * zero rows.
 */
package android.content.initializer

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import appcontext.AppContextHolder

class KotprefInitProvider : ContentProvider()  {
    override fun onCreate(): Boolean {
        AppContextHolder.appContext = requireNotNull(context).applicationContext
        return true
    }
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun delete(
        uri: Uri,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun getType(uri: Uri): String? = null
}
