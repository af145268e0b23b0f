/*
 * Keeps process-wide ExoPlayer instances for video views, grouped by a category key: one large
 * player per category in bigPlayerModelList, an indexed list of small players per category in
 * playerListModelList, and a single main banner player. Callers first register models with
 * setPlayer, addPlayerList or setBigBannerPlayer, then call an initialise method with a key. That
 * method builds a muted SimpleExoPlayer for each selected model that lacks one, binds it to the
 * model's view and starts it, and releases the entries filed under other keys. Release methods
 * detach the view, free the player, reset the shared seek state and show the thumbnail again; stop
 * methods keep the player for reuse. Listeners hide a thumbnail once its player is ready to play,
 * show it on idle or on HTTP errors, and loop a clip by seeking to 0 at its end. The list
 * listeners find their model through showCategoryNo, so that field must name the shown category
 * before their events arrive.
 */
package com.ixrerex.boribori.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.ixrerex.boribori.data.model.CategoryBigPlayerModel
import com.ixrerex.boribori.data.model.CategoryPlayerListModel
import com.ixrerex.boribori.data.model.PlayerModel

/**
 * As a Kotlin object there is one instance per process, so the players and views held here stay
 * referenced until a release method or releaseActivity lets go of them.
 */
object PlayerData {
    /**
     * The banner model is handled apart from the category lists, by its own initialise, stop and
     * release methods, and no playback listener is attached to its player.
     */
    var mainBigBannerPlayer: PlayerModel? = null
    /**
     * Written by initializePlayerAll and both initializePlayerList overloads; the list listeners
     * read it at each event to decide which category's list they index.
     */
    var showCategoryNo: String? = null
    /**
     * setPlayer keeps at most one entry per key by updating matches instead of adding;
     * releaseBigPlayer addresses entries by their index in this list.
     */
    var bigPlayerModelList = mutableListOf<CategoryBigPlayerModel>()
    /**
     * addPlayerList keeps one entry per key; releaseListPlayer addresses entries by their index,
     * and the list listeners take the first entry whose key equals showCategoryNo.
     */
    var playerListModelList = mutableListOf<CategoryPlayerListModel>()
    /**
     * Applied as playWhenReady to category big players each time initializePlayerMain starts them.
     */
    private var mPlayWhenReady = true
    /**
     * Applied as playWhenReady to the banner player in initializeMainBigBannerPlayerMain.
     */
    private var mFmMainBigBannerPlayWhenReady = true
    /**
     * Window index passed to seekTo by every initialise method; each release or stop sets it back
     * to 0.
     */
    private var mCurrentWindow = 0
    /**
     * Seek position shared by category big players and list players; any of their releases or
     * stops, and stopMainMainBigBannerPlayer, reset it to 0.
     */
    private var mPlaybackPosition = 0L
    /**
     * The banner's own seek position, reset only by releaseMainBigBannerPlayer.
     */
    private var mPlaybackMainBigBannerPosition = 0L

    //setting
    fun setPlayer(playerModel: PlayerModel, categoryNo: String?) {
        // The wrapper is built up front but only stored when no entry carries this key yet.
        val categoryBigPlayerModel = CategoryBigPlayerModel(categoryNo, playerModel)
        if (bigPlayerModelList.isNotEmpty()) {
            // Example: with entries keyed "A" and "B", setPlayer(m, "B") swaps the model inside
            // B's entry and the list keeps two entries, while setPlayer(m, "C") appends a third. A
            // null key matches only entries whose key is null.
            val sortList = bigPlayerModelList.filter { it.categoryNo == categoryNo }
            if (sortList.isNotEmpty()) {
                for (categoryPlayerModel in sortList) {
                    // Every entry with the key gets the same model; the entry object itself is
                    // kept.
                    categoryPlayerModel.bigPlayerModel = playerModel
                }
            } else {
                bigPlayerModelList.add(categoryBigPlayerModel)
            }
        } else {
            bigPlayerModelList.add(categoryBigPlayerModel)
        }
    }

    //setting
    fun setBigBannerPlayer(player: PlayerModel) {
        mainBigBannerPlayer = player
    }

    fun addPlayerList(player: PlayerModel, categoryNo: String?) {
        // The first registration ever creates an entry holding this one model, with start
        // positions 0 and 1 already filled and isFirstSetting true; a new key below gets the same
        // shape.
        if (playerListModelList.isEmpty()) {
            val playListArray = mutableListOf<PlayerModel>()
            playListArray.add(player)
            // These are list indices, not PlayerModel.position values; initializePlayerList builds
            // players only for indices listed here.
            val startPositionList = mutableListOf(0, 1)
            val categoryPlayerListModel = CategoryPlayerListModel(categoryNo, playListArray, startPositionList, true)
            playerListModelList.add(categoryPlayerListModel)
        } else {
            // A new model replaces the one with the same position field, otherwise it goes to the
            // end of the list. Example: an entry holding models with positions 0 and 2 receives
            // position 1; nothing matches, so it lands at list index 2, while a later model with
            // position 2 replaces the one at index 1.
            val sortList = playerListModelList.filter { it.categoryNo == categoryNo }
            if (sortList.isNotEmpty()) {
                for (categoryPlayerListModel in sortList) {
                    val sortList = categoryPlayerListModel.playerModelList.filter {
                        it.position == player.position
                    }
                    if (sortList.isEmpty()) {
                        categoryPlayerListModel.playerModelList.add(player)
                    } else {
                        // The slot that already holds this position is replaced, whatever order
                        // the models were added in.
                        categoryPlayerListModel.playerModelList[categoryPlayerListModel.playerModelList.indexOfFirst { it.position == player.position }] = player
                    }
                }
            } else {
                // A key not seen before gets its own entry, built the same way as the very first
                // one.
                val playListArray = mutableListOf<PlayerModel>()
                playListArray.add(player)
                val startPositionList = mutableListOf(0, 1)
                val categoryPlayerListModel = CategoryPlayerListModel(categoryNo, playListArray, startPositionList, true)
                playerListModelList.add(categoryPlayerListModel)
            }
        }
    }

    //init 모든 플레이어 세팅
    fun initializePlayerAll(context: Context, categoryNo: String?) {
        // Stored before either pass runs; big players are set up before list players, and both
        // passes release the entries filed under any other key.
        showCategoryNo = categoryNo
        //main init bigBanner
        initializePlayerMain(context, categoryNo)
        //list init smallBanner
        initializePlayerList(context, categoryNo)
    }

    /**
     * Walks every big entry: the entry filed under categoryNo is started, and every other entry is
     * released through releaseBigPlayer with its own index, so switching key frees the previous
     * category's player.
     */
    fun initializePlayerMain(context: Context, categoryNo: String?) {
        for ((index, categoryPlayerModel) in bigPlayerModelList.withIndex()) {
            if (categoryPlayerModel.categoryNo == categoryNo) {
                val playerModel = categoryPlayerModel.bigPlayerModel
                if (playerModel != null) {
                    // The model's own categoryNo must also equal the key; an entry whose model
                    // carries a different key is neither started nor released here.
                    if (categoryNo == playerModel.categoryNo) {
                        var player: SimpleExoPlayer? = null
                        // A player already held by the model is reused as is, keeping its media
                        // item, listener and view binding; only the settings in the apply block
                        // below are applied again.
                        if (playerModel.player == null) {
                            player = SimpleExoPlayer.Builder(context).build()
                            playerModel.playerView.player = player
                            // Fixed-width resize is set only when the player is built, on the
                            // model's view.
                            playerModel.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                            val mediaItem = playerModel.videoUrl?.let { MediaItem.fromUri(it) }
                            if (mediaItem != null) {
                                player.setMediaItem(mediaItem)
                            }
                            // The shared big listener is added only when the player is created, so
                            // a reused player never collects a second copy.
                            player.addListener(exoPlayerBigListener)
                            playerModel.player = player
                        }
                        // player is set only when it was built in this call; otherwise the player
                        // already stored in the model is taken.
                        val currentPlayer = player ?: playerModel.player
                        currentPlayer?.apply {
                            // Volume 0 keeps the player muted. The seek uses the shared window and
                            // position, which are 0 after any release, and prepare is called again
                            // so a player left idle by a stop loads its media anew.
                            this.volume = 0f
                            this.playWhenReady = mPlayWhenReady
                            this.seekTo(mCurrentWindow, mPlaybackPosition)
                            this.prepare()
                            this.play()
                        }
                    }
                }
            } else {
                // release 부분
                releaseBigPlayer(index)
            }
        }
    }

    /**
     * The same build-or-reuse steps as for a category big player, applied to the single banner
     * model; a null banner does nothing, and no listener or resize mode is set here.
     */
    fun initializeMainBigBannerPlayerMain(context: Context) {
        if (mainBigBannerPlayer != null) {
            val playerModel = mainBigBannerPlayer!!
            var player: SimpleExoPlayer? = null
            if (mainBigBannerPlayer!!.player == null) {
                player = SimpleExoPlayer.Builder(context).build()
                mainBigBannerPlayer!!.playerView.player = player
                val mediaItem = mainBigBannerPlayer!!.videoUrl?.let { MediaItem.fromUri(it) }
                if (mediaItem != null) {
                    player.setMediaItem(mediaItem)
                }
                playerModel.player = player
            }
            val currentPlayer = player ?: mainBigBannerPlayer!!.player
            currentPlayer?.apply {
                this.volume = 0f
                // Uses the banner's own play flag and position, but the window index shared with
                // the category players.
                this.playWhenReady = mFmMainBigBannerPlayWhenReady
                this.seekTo(mCurrentWindow, mPlaybackMainBigBannerPosition)
                this.prepare()
                this.play()
            }
        }
    }

    /**
     * Starts only the list indices named in the entry's startPositions and shows the thumbnail of
     * every other model; entries filed under other keys are released as whole lists.
     */
    fun initializePlayerList(context: Context, categoryNo: String?) {
        showCategoryNo = categoryNo
        for ((index, categoryPlayerListModel) in playerListModelList.withIndex()) {
            if (categoryPlayerListModel.categoryNo == categoryNo) {

                //단 한번만 실행
                if (categoryPlayerListModel.startPositions.isEmpty() && categoryPlayerListModel.isFirstSetting) {
                    categoryPlayerListModel.isFirstSetting = false
                    categoryPlayerListModel.startPositions.add(0)
                    categoryPlayerListModel.startPositions.add(1)
                }

                val playerModelList = categoryPlayerListModel.playerModelList
                if (playerModelList.isNotEmpty()) {
                    // position is the index in the list, which is what startPositions and the
                    // fixed listeners use.
                    for ((position, playerModel) in playerModelList.withIndex()) {
                        // Example: startPositions [3, 4] over six models builds or resumes the
                        // players at indices 3 and 4 and makes the thumbnails at 0, 1, 2 and 5
                        // visible.
                        if (categoryPlayerListModel.startPositions.contains(position)) {
                            if (categoryNo == playerModel.categoryNo) {
                                var player: SimpleExoPlayer? = null
                                if (playerModel.player == null) {
                                    player = SimpleExoPlayer.Builder(context).build()
                                    playerModel.playerView.player = player
                                    val mediaItem = playerModel.videoUrl?.let { MediaItem.fromUri(it) }
                                    if (mediaItem != null) {
                                        player.setMediaItem(mediaItem)
                                    }
                                    // Each list position gets its own listener because the
                                    // listener has no reference to its player. It finds the model
                                    // again by its fixed index. Positions above 9 get a listener
                                    // built for their index.
                                    when (position) {
                                        0 -> player.addListener(exoPlayerListListener0)
                                        1 -> player.addListener(exoPlayerListListener1)
                                        2 -> player.addListener(exoPlayerListListener2)
                                        3 -> player.addListener(exoPlayerListListener3)
                                        4 -> player.addListener(exoPlayerListListener4)
                                        5 -> player.addListener(exoPlayerListListener5)
                                        6 -> player.addListener(exoPlayerListListener6)
                                        7 -> player.addListener(exoPlayerListListener7)
                                        8 -> player.addListener(exoPlayerListListener8)
                                        9 -> player.addListener(exoPlayerListListener9)
                                        else -> player.addListener(listListener(position))
                                    }
                                    playerModel.player = player
                                }
                                val currentPlayer = player ?: playerModel.player
                                currentPlayer?.apply {
                                    this.volume = 0f
                                    // List players here always get playWhenReady true, while big
                                    // players use mPlayWhenReady.
                                    this.playWhenReady = true
                                    this.seekTo(mCurrentWindow, mPlaybackPosition)
                                    this.prepare()
                                    this.play()
                                }
                            }
                        } else {
                            // A model outside the start set only gets its thumbnail shown; a
                            // player it already holds is neither stopped nor released.
                            playerModel.thumbnailLayout?.get()?.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                // release 부분
                releaseListPlayer(index)
            }
        }
    }

    /**
     * Starts one list index on demand, whatever startPositions holds. With isPlay false the player
     * is prepared but stays paused at the shared position, so its READY event does not hide the
     * thumbnail.
     */
    fun initializePlayerList(context: Context, position: Int, isPlay: Boolean, categoryNo: String?) {
        showCategoryNo = categoryNo
        for ((index, categoryPlayerListModel) in playerListModelList.withIndex()) {
            if (categoryPlayerListModel.categoryNo == categoryNo) {
                val playerModelList = categoryPlayerListModel.playerModelList
                if (playerModelList.isNotEmpty()) {
                    // position must be below the list size, otherwise this indexing throws
                    // IndexOutOfBoundsException.
                    val playerModel = playerModelList[position]
                    if (categoryNo == playerModel.categoryNo) {
                        var player: SimpleExoPlayer? = null
                        if (playerModel.player == null) {
                            player = SimpleExoPlayer.Builder(context).build()
                            playerModel.playerView.player = player
                            // This overload also sets fixed-width resize on the view when it
                            // builds a player.
                            playerModel.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                            val mediaItem = playerModel.videoUrl?.let { MediaItem.fromUri(it) }
                            if (mediaItem != null) {
                                player.setMediaItem(mediaItem)
                            }
                            when (position) {
                                0 -> player.addListener(exoPlayerListListener0)
                                1 -> player.addListener(exoPlayerListListener1)
                                2 -> player.addListener(exoPlayerListListener2)
                                3 -> player.addListener(exoPlayerListListener3)
                                4 -> player.addListener(exoPlayerListListener4)
                                5 -> player.addListener(exoPlayerListListener5)
                                6 -> player.addListener(exoPlayerListListener6)
                                7 -> player.addListener(exoPlayerListListener7)
                                8 -> player.addListener(exoPlayerListListener8)
                                9 -> player.addListener(exoPlayerListListener9)
                                else -> player.addListener(listListener(position))
                            }
                            playerModel.player = player
                        }
                        val currentPlayer = player ?: playerModel.player
                        currentPlayer?.apply {
                            this.volume = 0f
                            this.playWhenReady = isPlay
                            this.seekTo(mCurrentWindow, mPlaybackPosition)
                            this.prepare()
                            // play() would set playWhenReady to true, so it is skipped to keep the
                            // false value set above.
                            if (isPlay) this.play()
                        }
                    }
                }
            } else {
                // Entries filed under other keys are released here as well, just as in the other
                // overload.
                releaseListPlayer(index)
            }
        }
    }

    /**
     * Acts only on the entry whose index equals position, so an index outside the list does
     * nothing. The view is detached first and the model's player nulled after release, so the next
     * initialise finds no player and builds a new one.
     */
    fun releaseBigPlayer(position: Int) {
        for ((index, categoryPlayerModel) in bigPlayerModelList.withIndex()) {
            if (index == position) {
                val playerModel = categoryPlayerModel.bigPlayerModel
                if (playerModel != null) {
                    playerModel.playerView.player = null
                    playerModel.player?.let {
                        // Every release clears the shared seek state, so the next player started
                        // by an initialise begins at window 0, position 0.
                        mPlaybackPosition = 0
                        mCurrentWindow = 0
                        it.playWhenReady = true
                        it.release()
                    }
                    playerModel.player = null
                    // The thumbnail covers the view again now that it has no player.
                    playerModel.thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Releases every model in the entry at that index of playerListModelList, whatever each
     * model's own categoryNo; an index outside the list does nothing.
     */
    fun releaseListPlayer(position: Int) {
        for ((index, categoryPlayerListModel) in playerListModelList.withIndex()) {
            if (index == position) {
                val playerModelList = categoryPlayerListModel.playerModelList
                if (playerModelList.isNotEmpty()) {
                    for (playerModel in playerModelList) {
                        playerModel.playerView.player = null
                        playerModel.player?.let {
                            mPlaybackPosition = 0
                            mCurrentWindow = 0
                            it.playWhenReady = true
                            it.release()
                        }
                        playerModel.player = null
                        playerModel.thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Releases by key rather than by index: first the big model filed under categoryNo, then each
     * list model under that key whose own categoryNo also matches.
     */
    fun releasePlayer(isFullAct: Boolean, categoryNo: String?) {
        //release 부분
        for (categoryPlayerModel in bigPlayerModelList) {
            if (categoryPlayerModel.categoryNo == categoryNo) {
                val playerModel = categoryPlayerModel.bigPlayerModel
                if (playerModel != null) {
                    playerModel.playerView.player = null
                    playerModel.player?.let {
                        mPlaybackPosition = 0
                        mCurrentWindow = 0
                        it.playWhenReady = true
                        it.release()
                    }
                    playerModel.player = null
                    playerModel.thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
        // A list model whose own categoryNo differs from the key is skipped and keeps its player.
        for (categoryPlayerListModel in playerListModelList) {
            if (categoryPlayerListModel.categoryNo == categoryNo) {
                val playerModelList = categoryPlayerListModel.playerModelList
                if (playerModelList.isNotEmpty()) {
                    for (playerModel in playerModelList) {
                        if (categoryNo == playerModel.categoryNo) {
                            playerModel.playerView.player = null
                            playerModel.player?.let {
                                mPlaybackPosition = 0
                                mCurrentWindow = 0
                                it.playWhenReady = true
                                it.release()
                            }
                            playerModel.player = null
                            playerModel.thumbnailLayout?.get()?.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops without releasing: the player stays in the model, so a later initialise reuses it and
     * its prepare call loads the media again. position must be in range in every entry with this
     * key.
     */
    fun stopPlayerList(position: Int, categoryNo: String?) {
        playerListModelList?.forEach { categoryPlayerListModel ->
            if (categoryPlayerListModel.categoryNo == categoryNo) {
                val playerModel = categoryPlayerListModel.playerModelList[position]
                playerModel.player?.let {
                    mPlaybackPosition = 0
                    mCurrentWindow = 0
                    it.playWhenReady = true
                    // A stopped player goes idle, and the fixed listener for its index then shows
                    // the thumbnail, provided showCategoryNo names this category.
                    it.stop()
                }
            }
        }
    }

    /**
     * Replaces the start set of every entry with this key by the given values, in their order; it
     * takes effect on the next initializePlayerList(context, categoryNo) and does not start or
     * stop players by itself.
     */
    fun setStartPosition(saveStartPositions: ArrayList<Int>, categoryNo: String?) {
        playerListModelList.forEach { categoryPlayerListModel ->
            if (categoryPlayerListModel.categoryNo == categoryNo) {
                if (categoryPlayerListModel.startPositions.isNotEmpty()) {
                    categoryPlayerListModel.startPositions.clear()
                }
                categoryPlayerListModel.startPositions.addAll(saveStartPositions)
            }
        }
    }

    /**
     * Releases the player at one slot with playWhenReady false and shows its thumbnail. The model's
     * player is set to null, so a later initialise builds a fresh one.
     */
    fun releasePlayerList(position: Int, categoryNo: String?) {
        playerListModelList?.forEach { categoryPlayerListModel ->
            if (categoryPlayerListModel.categoryNo == categoryNo) {
                val players = categoryPlayerListModel.playerModelList
                // position must be below the list size, otherwise this indexing throws
                // IndexOutOfBoundsException.
                val playerModel = players[position]
                playerModel.player?.let {
                    mPlaybackPosition = 0
                    mCurrentWindow = 0
                    it.playWhenReady = false
                    it.release()
                }
                // Here the player is released before its view is detached, the reverse of the
                // other release methods.
                playerModel.playerView.player = null
                playerModel.player = null
                playerModel.thumbnailLayout?.get()?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns the big model only when exactly one entry carries the key. Example: entries keyed
     * "A", "A" and "B" give null for "A" and B's model for "B"; an unknown key gives null.
     */
    fun getMainPlayer(isFullAct: Boolean, categoryNo: String?): PlayerModel? {
        var playerModel: PlayerModel? = null
        if (bigPlayerModelList.isNotEmpty()) {
            val sortList = bigPlayerModelList.filter { it.categoryNo == categoryNo }
            if (sortList.isNotEmpty() && sortList.size == 1) {
                val categoryPlayerModel = sortList[0]
                playerModel = categoryPlayerModel.bigPlayerModel
            }
        }
        return playerModel
    }

    /**
     * Returns the model list only when exactly one entry carries the key; no match or several
     * matches give null.
     */
    fun getPlayerList(isFullAct: Boolean, categoryNo: String?): MutableList<PlayerModel>? {
        var playerListModel: MutableList<PlayerModel>? = null
        if (playerListModelList.isNotEmpty()) {
            val sortList = playerListModelList.filter { it.categoryNo == categoryNo }
            if (sortList.isNotEmpty() && sortList.size == 1) {
                val categoryPlayerListModel = sortList[0]
                playerListModel = categoryPlayerListModel.playerModelList
            }
        }
        return playerListModel
    }

    /**
     * Stops the banner player without releasing it, so the player and its view binding stay and
     * initializeMainBigBannerPlayerMain later reuses and re-prepares it. It resets
     * mPlaybackPosition and mCurrentWindow, while mPlaybackMainBigBannerPosition is left as it is.
     */
    fun stopMainMainBigBannerPlayer() {
        mainBigBannerPlayer.let {
            it?.player?.let { player ->
                mPlaybackPosition = 0
                mCurrentWindow = 0
                player.playWhenReady = true
                player.stop()
            }
        }
    }

    /**
     * Each step is null-safe, so this does nothing when no banner is registered.
     */
    fun releaseMainBigBannerPlayer() {
        mainBigBannerPlayer?.playerView?.player = null
        mainBigBannerPlayer?.player?.let {
            mPlaybackMainBigBannerPosition = 0
            mCurrentWindow = 0
            it.playWhenReady = true
            it.release()
        }
        mainBigBannerPlayer?.player = null
        // Besides freeing the player, this takes the banner view out of its parent layout; nothing
        // in this object adds it back.
        mainBigBannerPlayer?.parentLayout?.removeView(mainBigBannerPlayer?.playerView)
        mainBigBannerPlayer?.ivThumbnailLayout?.get()?.visibility = View.VISIBLE
    }

    /**
     * Releases the players whose views belong to the destroyed activity and drops their models, so
     * this process-wide object keeps none of its views, nor the activity through them. The models
     * of other activities are left as they are.
     */
    fun releaseActivity(activity: Activity) {
        // Walks the context chain from the view's context through each ContextWrapper's
        // baseContext and stops at the first context that is not a wrapper; a match means identity
        // with the activity. Example: a view built with a ContextThemeWrapper around the activity
        // matches on the second step. A null model never matches.
        val isOf = { model: PlayerModel? ->
            model != null && generateSequence(model.playerView.context) { (it as? ContextWrapper)?.baseContext }.any { it === activity }
        }
        // Releasing comes before removal because releaseBigPlayer and releaseListPlayer find
        // entries by index; removing first would shift indices and free the wrong entries.
        for ((index, categoryPlayerModel) in bigPlayerModelList.withIndex()) {
            if (isOf(categoryPlayerModel.bigPlayerModel)) releaseBigPlayer(index)
        }
        for ((index, categoryPlayerListModel) in playerListModelList.withIndex()) {
            // A list entry counts as the activity's when any one of its models does, and then the
            // whole entry is released and dropped.
            if (categoryPlayerListModel.playerModelList.any(isOf)) releaseListPlayer(index)
        }
        bigPlayerModelList.removeAll { isOf(it.bigPlayerModel) }
        playerListModelList.removeAll { it.playerModelList.any(isOf) }
        // The banner goes through its own release, which also takes its view out of the parent
        // layout, before the reference is cleared.
        if (isOf(mainBigBannerPlayer)) {
            releaseMainBigBannerPlayer()
            mainBigBannerPlayer = null
        }
    }

    /**
     * main BigPlayer listner
     * */
    val exoPlayerBigListener: Player.Listener = object : Player.Listener {
        // One instance is shared by all big players and is not told which player fired, so each
        // state acts on every big entry. Example: an idle event from one player makes the
        // thumbnails of all big entries visible.
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_IDLE -> {
                    for (categoryPlayerModel in bigPlayerModelList) {
                        categoryPlayerModel.bigPlayerModel?.thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                }
                // At the end every big player that still exists restarts from 0 and keeps playing,
                // which loops the clip; entries without a player are skipped by the null-safe
                // calls.
                Player.STATE_ENDED -> {
                    for (categoryPlayerModel in bigPlayerModelList) {
                        val playerModel = categoryPlayerModel.bigPlayerModel
                        playerModel?.player?.seekTo(0)
                        playerModel?.player?.playWhenReady = true
                    }
                }
                Player.STATE_READY -> {
                    for (categoryPlayerModel in bigPlayerModelList) {
                        val playerModel = categoryPlayerModel.bigPlayerModel
                        // A ready player that is paused keeps its thumbnail; only one set to play
                        // uncovers its view.
                        if (playerModel?.player?.playWhenReady == true) {
                            playerModel.thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * list Player listner
     *  */
    private val exoPlayerListListener0: Player.Listener = object : Player.Listener {

        // The list is looked up at each event from showCategoryNo, taking the first entry with
        // that key; when no entry has it, the event is ignored. The index stays 0 whichever player
        // fired.
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    // Buffering also shows the thumbnail, unlike the big listener, so a stall
                    // covers the video until READY.
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        // Index 0 must exist in the matched entry's list, otherwise this throws
                        // IndexOutOfBoundsException.
                        playerModelList[0].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    // Seeking to 0 with playWhenReady kept true loops the clip at this index.
                    Player.STATE_ENDED -> {
                        playerModelList[0].player?.seekTo(0)
                        playerModelList[0].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        // The thumbnail is hidden only while the player at index 0 is set to play.
                        if (playerModelList[0].player?.playWhenReady == true) {
                            playerModelList[0].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Only errors whose cause is an HttpDataSourceException show the thumbnail here; other
        // errors change nothing in this method.
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[0].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 1 of the entry that showCategoryNo selects.
     */
    private val exoPlayerListListener1: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[1].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[1].player?.seekTo(0)
                        playerModelList[1].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[1].player?.playWhenReady == true) {
                            playerModelList[1].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[1].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 2.
     */
    private val exoPlayerListListener2: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[2].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[2].player?.seekTo(0)
                        playerModelList[2].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[2].player?.playWhenReady == true) {
                            playerModelList[2].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[2].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 3.
     */
    private val exoPlayerListListener3: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[3].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[3].player?.seekTo(0)
                        playerModelList[3].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[3].player?.playWhenReady == true) {
                            playerModelList[3].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[3].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 4.
     */
    private val exoPlayerListListener4: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[4].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[4].player?.seekTo(0)
                        playerModelList[4].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[4].player?.playWhenReady == true) {
                            playerModelList[4].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[4].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 5.
     */
    private val exoPlayerListListener5: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[5].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[5].player?.seekTo(0)
                        playerModelList[5].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[5].player?.playWhenReady == true) {
                            playerModelList[5].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[5].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 6.
     */
    private val exoPlayerListListener6: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {

                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[6].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[6].player?.seekTo(0)
                        playerModelList[6].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[6].player?.playWhenReady == true) {
                            playerModelList[6].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }


        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[6].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 7.
     */
    private val exoPlayerListListener7: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[7].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[7].player?.seekTo(0)
                        playerModelList[7].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[7].player?.playWhenReady == true) {
                            playerModelList[7].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[7].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 8.
     */
    private val exoPlayerListListener8: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[8].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[8].player?.seekTo(0)
                        playerModelList[8].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[8].player?.playWhenReady == true) {
                            playerModelList[8].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[8].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Same handling as listener 0, fixed to list index 9, the last index with a shared instance.
     */
    private val exoPlayerListListener9: Player.Listener = object : Player.Listener {

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        playerModelList[9].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[9].player?.seekTo(0)
                        playerModelList[9].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[9].player?.playWhenReady == true) {
                            playerModelList[9].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            val causeError = error.cause
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                if (causeError is HttpDataSource.HttpDataSourceException) {
                    playerModelList[9].thumbnailLayout?.get()?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Built anew for each player at an index above 9, so each such player has its own instance.
     * State changes are handled like in the fixed listeners, but there is no onPlayerError
     * override.
     */
    private fun listListener(index: Int): Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            // As in the fixed listeners, the category is read at event time, so index refers to
            // the list showCategoryNo selects when the event arrives.
            val sortList = playerListModelList.filter { it.categoryNo == showCategoryNo }
            if (sortList.isNotEmpty()) {
                val playerModelList = sortList[0].playerModelList
                when (playbackState) {
                    Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                        // index must exist in the matched entry's list, otherwise this indexing
                        // throws IndexOutOfBoundsException.
                        playerModelList[index].thumbnailLayout?.get()?.visibility = View.VISIBLE
                    }
                    Player.STATE_ENDED -> {
                        playerModelList[index].player?.seekTo(0)
                        playerModelList[index].player?.playWhenReady = true
                    }
                    Player.STATE_READY -> {
                        if (playerModelList[index].player?.playWhenReady == true) {
                            playerModelList[index].thumbnailLayout?.get()?.visibility = View.GONE
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
