package app.junk.scan

import androidx.lifecycle.MutableLiveData

/** LiveData that the view model posts to and screens observe. */
open class ObservableData<T> : MutableLiveData<T>()
