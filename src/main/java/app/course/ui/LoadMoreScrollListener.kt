/*
 * Watches scroll changes on a scroll view inside one of seven fragment kinds and loads more rows
 * once that view is scrolled exactly to the bottom of its last child. Each constructor stores the
 * fragment with a type code, and onScrollChanged switches on that code to cast the fragment back
 * and pick a loading style. The feed fragment asks its presenter for the paginator's current page.
 * The exam, subjective and result lists append a null placeholder, set isLoading and post
 * LoadMoreRunnable. The other three copy up to 15 more items from recyclerList into the adapter at
 * once.
 */
package app.course.ui

import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver

/**
 * Loads more list items once the hosting fragment's scroll view has been scrolled to its bottom.
 */
class LoadMoreScrollListener : ViewTreeObserver.OnScrollChangedListener {
    /**
     * Held as Any, so every use casts it. Each constructor sets target and type together, so the
     * cast chosen in onScrollChanged always matches the stored fragment.
     */
    val target: Any
    /**
     * 0 feed, 1 exam list, 2 subjective list, 3 result list, 4 question list, 5 subjective
     * question, 6 history; any code outside 0 to 5 reaches the else branch, which casts to
     * HistoryFragment.
     */
    val type: Int

    constructor(target: FeedFragment) {
        type = 0
        this.target = target
    }

    constructor(target: ExamListFragment) {
        type = 1
        this.target = target
    }

    constructor(target: SubjectiveListFragment) {
        type = 2
        this.target = target
    }

    constructor(target: ResultListFragment) {
        type = 3
        this.target = target
    }

    constructor(target: QuestionListFragment) {
        type = 4
        this.target = target
    }

    constructor(target: SubjectiveQuestionFragment) {
        type = 5
        this.target = target
    }

    constructor(target: HistoryFragment) {
        type = 6
        this.target = target
    }

    /**
     * The bottom test is the same in every branch: diff is the last child's bottom minus the
     * viewport height plus scrollY. For example, a child bottom of 2400 with height 800 and
     * scrollY 1600 gives 0; anything above 0 means content is still below, and only exactly 0
     * triggers loading.
     */
    override fun onScrollChanged() {
        when(type) {
            0 -> {
                val fragment = target as FeedFragment
                val diff = fragment.binding.scrollContainer.getChildAt(fragment.binding.scrollContainer.childCount - 1).bottom - (fragment.binding.scrollContainer.height + fragment.binding.scrollContainer.scrollY)
                // This callback fires on every scroll step, so without the isLoading check each
                // event at the bottom would request the page again; this class sets the flag but
                // never clears it.
                if(diff == 0 && !fragment.isLoading) {
                    fragment.isLoading = true
                    // The current page number is passed unchanged; nothing here advances the
                    // paginator.
                    fragment.presenter.loadPage(fragment, fragment.paginator.currentPage())
                }
            }
            1 -> {
                val fragment = target as ExamListFragment
                val diff: Int = (fragment.binding.container.getChildAt(fragment.binding.container.childCount - 1).bottom
                        - ((fragment.binding.container.height) + fragment.binding.container.scrollY))

                if (diff == 0 && !fragment.isLoading) {
                    // Exceptions from the placeholder steps are swallowed, so a failure leaves the
                    // list as it was without any error.
                    try {
                        // When the adapter already holds as many items as recyclerList, everything
                        // is shown and no placeholder is added; for example, 20 of 20 stops here,
                        // while 20 of 35 continues.
                        if (!(fragment.recyclerAdapter.itemCount() == fragment.recyclerList.size)) {
                            // A null item shows the loading row until the delayed task runs
                            fragment.recyclerAdapter.items.add(null)
                            // The placeholder is now the last item, so its index is the new count
                            // minus one.
                            fragment.recyclerAdapter.notifyItemInserted(fragment.recyclerAdapter.itemCount() - 1)
                            // Set after the placeholder is inserted, so later scroll events at the
                            // bottom skip this branch instead of adding a second null row.
                            fragment.isLoading = true

                            // Runs LoadMoreRunnable on the main thread after 1000 ms.
                            Handler(Looper.getMainLooper()).postDelayed(LoadMoreRunnable(fragment), 1000)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            2 -> {
                val fragment = target as SubjectiveListFragment
                val diff: Int = (fragment.binding.container.getChildAt(fragment.binding.container.childCount - 1).bottom
                        - ((fragment.binding.container.height) + fragment.binding.container.scrollY))

                // Same flow as the exam list, guarded by its own isLoading flag.
                if (diff == 0 && !fragment.isLoading) {
                    try {
                        if (!(fragment.recyclerAdapter.itemCount() == fragment.recyclerList.size)) {
                            fragment.recyclerAdapter.items.add(null)
                            fragment.recyclerAdapter.notifyItemInserted(fragment.recyclerAdapter.itemCount() - 1)
                            fragment.isLoading = true

                            Handler(Looper.getMainLooper()).postDelayed(LoadMoreRunnable(fragment), 1000)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            3 -> {
                val fragment = target as ResultListFragment
                // This fragment measures its scrollView instead of container; the rest matches the
                // exam list branch.
                val diff: Int = (fragment.binding.scrollView.getChildAt(fragment.binding.scrollView.childCount - 1).bottom
                        - ((fragment.binding.scrollView.height) + fragment.binding.scrollView.scrollY))

                if (diff == 0 && !fragment.isLoading) {
                    try {
                        if (!(fragment.recyclerAdapter.itemCount() == fragment.recyclerList.size)) {
                            fragment.recyclerAdapter.items.add(null)
                            fragment.recyclerAdapter.notifyItemInserted(fragment.recyclerAdapter.itemCount() - 1)
                            fragment.isLoading = true

                            Handler(Looper.getMainLooper()).postDelayed(LoadMoreRunnable(fragment), 1000)
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            4 -> {
                val fragment = target as QuestionListFragment
                val diff: Int = (fragment.binding.container.getChildAt(fragment.binding.container.childCount - 1).bottom
                        - ((fragment.binding.container.height) + fragment.binding.container.scrollY))

                // There is no isLoading guard here, because the items are added in this same call
                // instead of after a delay.
                if (diff == 0) {
                    try {
                        if (!(fragment.recyclerAdapter.itemCount() == fragment.recyclerList.size)) {
                            // Show up to 15 more items
                            val listBottom = fragment.recyclerAdapter.itemCount() + 15
                            // Example: with 30 items shown and 50 in the list, listBottom is 45
                            // and subList(30, 45) adds 15; with 40 in the list, the else branch
                            // adds subList(30, 40), which is 10. A list of exactly 45 also takes
                            // the else branch with the same range.
                            if (fragment.recyclerList.size > listBottom) {
                                val count = fragment.recyclerAdapter.itemCount()
                                // subList takes the range from count up to, but not including,
                                // listBottom, so the item at index listBottom is left for the next
                                // batch.
                                fragment.recyclerAdapter.addItems(fragment.recyclerList.subList(count, listBottom))
                            } else {
                                val count = fragment.recyclerAdapter.itemCount()
                                fragment.recyclerAdapter.addItems(fragment.recyclerList.subList(count, fragment.recyclerList.size))
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            5 -> {
                val fragment = target as SubjectiveQuestionFragment
                val diff: Int = (fragment.binding.container.getChildAt(fragment.binding.container.childCount - 1).bottom
                        - ((fragment.binding.container.height) + fragment.binding.container.scrollY))

                // Same batching of up to 15 items as the question list, on this fragment's
                // container.
                if (diff == 0) {
                    try {
                        if (!(fragment.recyclerAdapter.itemCount() == fragment.recyclerList.size)) {
                            val listBottom = fragment.recyclerAdapter.itemCount() + 15
                            if (fragment.recyclerList.size > listBottom) {
                                val count = fragment.recyclerAdapter.itemCount()
                                fragment.recyclerAdapter.addItems(fragment.recyclerList.subList(count, listBottom))
                            } else {
                                val count = fragment.recyclerAdapter.itemCount()
                                fragment.recyclerAdapter.addItems(fragment.recyclerList.subList(count, fragment.recyclerList.size))
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
            else -> {
                // Reached for type 6 and for any other unexpected code; measures scrollView and
                // batches up to 15 items like the question list.
                val fragment = target as HistoryFragment
                val diff: Int = (fragment.binding.scrollView.getChildAt(fragment.binding.scrollView.childCount - 1).bottom
                        - ((fragment.binding.scrollView.height) + fragment.binding.scrollView.scrollY))

                if (diff == 0) {
                    try {
                        if (!(fragment.recyclerAdapter.itemCount() == fragment.recyclerList.size)) {
                            val listBottom = fragment.recyclerAdapter.itemCount() + 15
                            if (fragment.recyclerList.size > listBottom) {
                                val count = fragment.recyclerAdapter.itemCount()
                                fragment.recyclerAdapter.addItems(fragment.recyclerList.subList(count, listBottom))
                            } else {
                                val count = fragment.recyclerAdapter.itemCount()
                                fragment.recyclerAdapter.addItems(fragment.recyclerList.subList(count, fragment.recyclerList.size))
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
