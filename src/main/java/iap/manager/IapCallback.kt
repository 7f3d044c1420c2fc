package iap.manager

import com.android.billing.exception.IapException

interface IapCallback {
    fun onSuccess()
    fun onCancel()
    /**
     * The exception's code tells which step failed.
     */
    fun onError(exception: IapException)
}
