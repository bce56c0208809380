package app.junk.scan

import androidx.lifecycle.MutableLiveData

/**
 * LiveData the view model sets and its screens observe (the photos found by a gallery scan).
 */
class ObservableData<T> : MutableLiveData<T>()
