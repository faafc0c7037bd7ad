// Left out of the build: the first commit's text of DispatchRunnable.kt that this build replaced,
// kept verbatim. These bodies reach library members that are not public (CameraX, emoji2, lifecycle-process, media3 internals merged into this class by the minifier), so the built file runs the public equivalent or refuses that kind.
// original lines 77-82
                    // Each body is released and then marked released. A null output skips the loop
                    // entirely.
                    for (s in outputs.values as Collection<RequestBodies>) {
                        com.bumptech.glide.d_2.c()
                        s.handle.release()
                        s.released = true
// original lines 93-97
                val it = target as EventDispatcher
                val eventTime = it.createEventTime()
                it.dispatchEvent(eventTime, 1028, EventAction(eventTime))
                val listeners = it.listeners
                listeners.flushEvents()
// original lines 112-119
                val it = target as SessionReference
                // The released flag makes a second run a no-op, so the callback fires at most once
                // and the reference is removed from its owner once.
                if (!it.released) {
                    it.callback?.release(it.payload)
                    it.owner.references.remove(it)
                    it.released = true
                }
// original lines 189-248
                        // Below API 28 the activity is relaunched through the activity thread by reflection;
                        // whenever that is not possible a plain recreate() is used.
                        val needsRelaunch = i == 26 || i == 27
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        var recreated = false
                        // This do/while(false) is a breakable block. Any break or caught throwable
                        // leaves recreated false, and the activity then falls back to a plain
                        // recreate().
                        do {
                            // On API 26 and 27 the relaunch method is required, so without it the
                            // fallback path is taken.
                            if (needsRelaunch && relaunchMethod == null) break
                            if (RecreateHelper.stopMethod == null && RecreateHelper.legacyStopMethod == null) break
                            try {
                                // A null token or activity thread also leads to the fallback.
                                val token = RecreateHelper.tokenField.get(it) ?: break
                                val activityThread = RecreateHelper.threadField.get(it) ?: break
                                val application = it.application
                                val callbacks = RecreateLifecycleCallbacks(it)
                                // The lifecycle callbacks are registered and the kind-3 task is
                                // posted before the relaunch runs.
                                application.registerActivityLifecycleCallbacks(callbacks)
                                val handler = RecreateHelper.mainHandler
                                handler.post(TaskRunner(3, callbacks, token))
                                try {
                                    if (i == 26 || i == 27) {
                                        // The arguments are positional and passed by reflection,
                                        // so their count and order must match the method exactly.
                                        relaunchMethod.invoke(
                                            activityThread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        // Below API 26 the callbacks are still registered around a
                                        // direct recreate().
                                        it.recreate()
                                    }
                                } catch (th: Throwable) {
                                    // The same kind-4 task is posted on both the failure and
                                    // success paths. The rethrow then lands in the outer catch,
                                    // which triggers the fallback.
                                    handler.post(TaskRunner(4, application, callbacks))
                                    throw th
                                }
                                handler.post(TaskRunner(4, application, callbacks))
                                recreated = true
                            } catch (ignored: Throwable) {
                            }
                        } while (false)
                        if (!recreated) {
                            it.recreate()
                        }
// original lines 313-369
                // Loads the emoji font and hands the metadata, or the failure, to the pending callback.
                val createMetadata = target as androidx.emoji2.text.p_2
                // With no callback pending, nothing is loaded.
                synchronized(createMetadata.d) {
                    if (createMetadata.h == null) {
                        return
                    }
                }
                try {
                    val fontRequestResult = createMetadata.d()
                    val i2 = fontRequestResult.resultCode
                    if (i2 == 2) {
                        synchronized(createMetadata.d) {
                        }
                    }
                    // Any result code other than 0 becomes an exception, which is reported through
                    // s().
                    if (i2 != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($i2)")
                    }
                    val metadataList = try {
                        // The finally blocks close the two trace sections in reverse order, so
                        // every begin is paired with an end even when something throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = createMetadata.a
                        val fontRequestArr = arrayOf(fontRequestResult)
                        val typeface = TypefaceFactory.impl.createFromFonts(context, fontRequestArr, 0)
                        val mapFontFile = FontFileMapper.map(createMetadata.a, fontRequestResult.uri)
                        // A null typeface or a null font mapping is reported as a failure.
                        if (mapFontFile == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, com.bumptech.glide.d_2.r(mapFontFile))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock at delivery time. If it has become
                    // null, the metadata is dropped.
                    synchronized(createMetadata.d) {
                        val metadataRepoLoaderCallback2 = createMetadata.h
                        metadataRepoLoaderCallback2?.t(metadataList)
                    }
                    // b() runs after both success and failure.
                    createMetadata.b()
                } catch (th: Throwable) {
                    synchronized(createMetadata.d) {
                        val metadataRepoLoaderCallback3 = createMetadata.h
                        metadataRepoLoaderCallback3?.s(th)
                    }
                    createMetadata.b()
                }
                return
// original lines 372-385
                val it = target as M_2
                val b = it.b
                val registry = it.f
                // When b is 0, ON_PAUSE is sent and c is set. ON_STOP is sent only when a is 0 and
                // c is set.
                if (b == 0) {
                    it.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                if (it.a == 0 && it.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    it.d = true
                }
                return
