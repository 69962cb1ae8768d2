package com.example.urdufairytales1

// One episode thumbnail of the player screen: its YouTube video id.
class sub_item(private val mYoutubeID: String) {
    /**
     * Returns the id as given; nothing checks that it names a video.
     */
    fun getmYoutubeID(): String = mYoutubeID
}
