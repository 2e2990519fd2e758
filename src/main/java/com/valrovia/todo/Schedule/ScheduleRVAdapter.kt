/*
 * Shows the schedule list as a three-level tree of boxes, parent items and child items, filled
 * once at construction according to mode and label. Each loader starts five background tasks, one
 * per box list, and blocks on a CountDownLatch until all of them finish. buildBoxes then reuses or
 * creates the five boxes, records them in BoxByType and returns only the non-empty ones in type
 * order 1 to 5. A listener registered with ScheduleManager_parent keeps the boxes current as
 * parents are added, updated or removed. It uses ParentBoxIndex to find which box holds a parent
 * and inserts or drops box rows as they gain or lose their last parent.
 */
package com.valrovia.todo.Schedule

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.valrovia.todo.DataBase.schedule.Table_Link_Schedule_Label
import com.valrovia.todo.Schedule.entity.Schedule_Box
import com.valrovia.todo.Schedule.entity.Schedule_Child
import com.valrovia.todo.Schedule.entity.Schedule_Parent
import com.valrovia.todo.Schedule.manager.ScheduleManager_child
import com.valrovia.todo.Schedule.manager.ScheduleManager_parent
import com.valrovia.todo.Schedule.manager.listener.ScheduleOnChangeListener_child
import com.valrovia.todo.Schedule.manager.listener.ScheduleOnChangeListener_parent
import com.valrovia.todo.Schedule.provider.BoxProvider
import com.valrovia.todo.Schedule.provider.ChildProvider
import com.valrovia.todo.Schedule.provider.ParentProvider
import com.valrovia.todo.Util.ArrayUtils
import com.valrovia.todo.Util.DateUtil
import org.litepal.LitePal
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.concurrent.CountDownLatch

/**
 * 日程列表的总适配器
 * 数据结构：Box（分组） -> Parent（父代办） -> Child（子代办）
 */
open class ScheduleRVAdapter(
    /**
     * 构造适配器的模式
     * 0：普通模式
     * 1：标签模式
     * 2：搜索模式
     */
    var mode: Int,
    /**
     * 额外数据：模式0时区分页面（"1"或"2"），模式1时为标签uuid，模式2时为搜索文本
     */
    var label: String,
    /**
     * 传给ParentProvider和ChildProvider
     */
    forSearchOrLabel: Boolean
): BaseNodeAdapter() {

    /**
     * Created on the first buildBoxes call and reused afterwards, so the same box instances stay
     * in data and in BoxByType across reloads.
     */
    var todayBox: Schedule_Box? = null
    var futureBox: Schedule_Box? = null
    var noDateBox: Schedule_Box? = null
    var doneBox: Schedule_Box? = null
    var overdueBox: Schedule_Box? = null

    var offset: Int = 0

    var IsExpand: Boolean = true

    // 父代办uuid -> 所在box类型
    var ParentBoxIndex: HashMap<String, Int> = HashMap(200)
    // box类型 -> box
    val BoxByType: HashMap<Int, Schedule_Box> = HashMap(5, 1f)

    /**
     * Kept as fields because init registers these listener objects with the two singleton
     * managers.
     */
    var parentListener: ScheduleOnChangeListener_parent? = null
    var childListener: ScheduleOnChangeListener_child? = null

    /**
     * The three providers are handed to G before any data is loaded, and the mode checks are
     * independent ifs. Mode 0 with a label other than "1" or "2" therefore loads nothing here.
     */
    init {
        G(BoxProvider())
        G(ParentProvider(forSearchOrLabel))
        G(ChildProvider(forSearchOrLabel))

        // 根据构造参数加载不同模式子项
        if (mode == 0 && label == "1"){
            // Each loader blocks the calling thread until its five background tasks have counted
            // down the latch.
            E(loadPendingBoxes(0))
        }
        if (mode == 0 && label == "2") {
            E(loadDoneBoxes(0))
        }
        if (mode == 1) {
            E(loadLabelBoxes(0))
        }
        if (mode == 2) {
            E(searchBoxes(label))
        }

        // 差异化回调
        setDiffCallback(DiffCallBack())

        // 监听父代办的增删改，更新对应的box
        parentListener = object : ScheduleOnChangeListener_parent() {
            // Re-reads the parent by uuid and files it under the box type computed from that fresh
            // copy, so the passed object only needs a valid uuid.
            override fun onParentAdded(scheduleParent: Schedule_Parent) {
                // 在标签界面 解除标签不应该使任务移除，但是添加标签应该使任务加入
                if (mode == 1 && !LitePal.isExist(Table_Link_Schedule_Label::class.java,
                        "schedule_uuid = ? and label_uuid = ?",
                        scheduleParent.uuid, label)) {
                    return
                }

                // On the page built with label "2", any parent linked to at least one label is
                // skipped.
                if (mode == 0 && label == "2"){
                    // 在完成任务页面，带有标签的代办不需要加载
                    if (LitePal.isExist(Table_Link_Schedule_Label::class.java, "schedule_uuid = ?", scheduleParent.uuid)){
                        return
                    }
                }

                // 从数据库重新读取代办
                val newScheduleParent = Schedule_Parent.findByUuid(scheduleParent.uuid)
                // 计算要添加到的box类型
                val boxType = getBoxType(this@ScheduleRVAdapter, newScheduleParent)

                // Recorded before the box is changed, so later update and remove callbacks can
                // find this parent's box.
                ParentBoxIndex[newScheduleParent.uuid] = boxType

                // 找到要添加到哪个Box
                val box = BoxByType[boxType]!!

                // 在box的子列表中添加parent
                P(box, newScheduleParent)

                // box不在列表中时插入box
                if (!data.contains(box)) {
                    // The box was empty and hidden, so it is placed among the box rows by its
                    // type.
                    insertBox(this@ScheduleRVAdapter, box)
                }
                // 否则只刷新箱子样式
                else{
                    // The box row is already shown; only its row is refreshed with payload 102,
                    // the payload this class uses for every box-row refresh.
                    val parentIndex = data.indexOf(box)
                    this@ScheduleRVAdapter.notifyItemChanged(
                        parentIndex,
                        102
                    )
                }
            }

            // Parents missing from ParentBoxIndex are ignored, so updates only touch parents this
            // adapter placed.
            override fun onParentUpdated(scheduleParent: Schedule_Parent) {
                // An unknown uuid returns here with no change to the list.
                val oldBoxType = ParentBoxIndex[scheduleParent.uuid] ?: return
                val newScheduleParent = Schedule_Parent.findByUuid(scheduleParent.uuid)
                val newBoxType = getBoxType(this@ScheduleRVAdapter, newScheduleParent)

                // Same box type means the row stays in place; a different type moves the parent
                // from one box to another.
                if (newBoxType == oldBoxType) {
                    // 仍在原来的box中，原位替换
                    val childIndex = BoxByType[oldBoxType]!!.scheduleParents.indexOf(newScheduleParent)
                    val boxNode: BaseNode = BoxByType[oldBoxType]!!
                    val childNodes = boxNode.childNode
                    if (childNodes != null && childIndex < childNodes.size) {
                        // A collapsed box shows no parent rows, so only the tree's child list is
                        // swapped and no notification is needed.
                        if (boxNode is BaseExpandNode && !boxNode.isExpanded) {
                            childNodes[childIndex] = newScheduleParent
                        } else {
                            // The flat position is the current row of the old parent node, which
                            // accounts for child rows of expanded siblings before it.
                            val position = data.indexOf(childNodes[childIndex])
                            // The Int returned by R(position) is used as the count of rows taken
                            // out. It is compared with the rows built for the new parent: equal
                            // counts give one range change, unequal counts give a remove followed
                            // by an insert.
                            val removeCount = R(position)
                            val newFlatData = N(mutableListOf<BaseNode>(newScheduleParent), null)
                            // Rows are put back into data before notifying, so the adapter's item
                            // count matches the ranges reported.
                            data.addAll(position, newFlatData)
                            // Example: an expanded parent with two children spans 3 rows; if the
                            // fresh parent also yields 3, rows position..position+2 are just
                            // rebound.
                            if (removeCount == newFlatData.size) {
                                notifyItemRangeChanged(position, removeCount)
                            } else {
                                notifyItemRangeRemoved(position, removeCount)
                                notifyItemRangeInserted(position, newFlatData.size)
                            }
                            // The tree's child list is updated after the flat rows, so later
                            // lookups through the box find the new object.
                            childNodes[childIndex] = newScheduleParent
                        }
                    }
                } else {
                    // 移动到新的box中
                    Q(BoxByType[oldBoxType]!!, newScheduleParent)
                    // The parent is added to its new box before the old box is checked for
                    // emptiness.
                    P(BoxByType[newBoxType]!!, newScheduleParent)
                    // Keeps the index in step with the move, or the next update would look in the
                    // old box.
                    ParentBoxIndex[newScheduleParent.uuid] = newBoxType

                    // A negative index means the target box is not shown yet and must be inserted
                    // rather than refreshed.
                    val newBoxIndex = data.indexOf(BoxByType[newBoxType]!!)
                    if (newBoxIndex >= 0) {
                        notifyItemChanged(newBoxIndex, 102)
                    } else {
                        insertBox(this@ScheduleRVAdapter, BoxByType[newBoxType]!!)
                    }

                    // 原来的box空了就移除，否则刷新样式
                    if (!BoxByType[oldBoxType]!!.hasChildren()) {
                        // The now-empty old box is handed to y; otherwise its row is refreshed
                        // with payload 102.
                        y(BoxByType[oldBoxType]!!)
                    } else {
                        val oldBoxIndex = data.indexOf(BoxByType[oldBoxType]!!)
                        notifyItemChanged(oldBoxIndex, 102)
                    }
                }
            }

            // Only parents present in ParentBoxIndex are removed; others return at once.
            override fun onParentRemoved(scheduleParent: Schedule_Parent) {
                // The removed parent's box type is read before its entry is deleted.
                val boxType = ParentBoxIndex[scheduleParent.uuid] ?: return
                Q(BoxByType[boxType]!!, scheduleParent)
                ParentBoxIndex.remove(scheduleParent.uuid)

                // box空了就移除，否则刷新样式
                if (BoxByType[boxType]!!.scheduleParents.isEmpty()) {
                    // The box has no parents left; after y, row 0 is refreshed with payload 103,
                    // the payload insertBox also uses for the row after a new head box.
                    y(BoxByType[boxType]!!)
                    // Refreshes the first row, which may now be a different box.
                    notifyItemChanged(0, 103)
                } else {
                    val boxIndex = data.indexOf(BoxByType[boxType]!!)
                    notifyItemChanged(boxIndex, 102)
                }
            }

            // Applies a change by removing the parent and then adding it again. The new object
            // carries only the uuid, which is enough because onParentAdded re-reads the record,
            // and the mode 1 and label "2" filters in onParentAdded decide whether it comes back.
            override fun onNamesChanged(
                uuid: String,
                value: Boolean
            ) {
                Log.i("ScheduleRVAdapter", "onFinishChange: 回调父代办完成改变")
                onParentRemoved(Schedule_Parent(
                    uuid,
                ))
                onParentAdded(Schedule_Parent(
                    uuid
                ))

            }
        }

        // Registers after the listener object is built, so callbacks can reach this adapter's
        // boxes.
        ScheduleManager_parent.getInstance().addListener(parentListener)

        // This child listener overrides nothing, so registering it leaves child events with the
        // base class behaviour.
        childListener = object : ScheduleOnChangeListener_child() {

        }

        // The child manager's listener list is changed only while holding its write lock, and the
        // finally block releases the lock even if add throws.
        val managerChild = ScheduleManager_child.getInstance()
        try {
            managerChild.lock.writeLock().lock()
            managerChild.listeners.add(childListener)
        } finally {
            managerChild.lock.writeLock().unlock()
        }
    }


    /**
     * 配置对于Box child parent的塞选标识
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        // Checks run from box to parent to child and return 3, 2 or 1; any other node type yields
        // -1.
        val node = data[position]
        if (node is Schedule_Box) {
            return 3
        }
        if (node is Schedule_Parent) {
            return 2
        }
        if (node is Schedule_Child) {
            return 1
        }
        return -1
    }

    /**
     * 根据数据构造box
     * @param overdueParents 逾期的父代办列表。
     * @param todayParents 今天的父代办列表。
     * @param futureParents 将来的父代办列表。
     * @param noDateParents 无日期的父代办列表。
     * @param doneParents 已完成的父代办列表。
     * @return 有内容的Box对象的列表。
     */
    fun buildBoxes(overdueParents: List<Schedule_Parent>,
                           todayParents: List<Schedule_Parent>,
                           futureParents: List<Schedule_Parent>,
                           noDateParents: List<Schedule_Parent>,
                           doneParents: List<Schedule_Parent>): List<Schedule_Box>{
        // Result list in fixed order overdue, today, future, no date, done, matching box types 1
        // to 5 that insertBox also sorts by.
        val boxList = ArrayList<Schedule_Box>()

        // 重复利用box对象，已存在时只替换其中的父代办列表
        if (overdueBox == null) {
            // A new box takes the list it is given. A reused box gets an ArrayList copy, so later
            // edits to the box do not touch the caller's list.
            overdueBox = Schedule_Box(1, "已逾期", overdueParents)
        } else {
            overdueBox!!.scheduleParents = ArrayList(overdueParents)
        }

        if (todayBox == null) {
            todayBox = Schedule_Box(2, "今天", todayParents)
        } else {
            todayBox!!.scheduleParents = ArrayList(todayParents)
        }

        if (futureBox == null) {
            futureBox = Schedule_Box(3, "将来", futureParents)
        } else {
            futureBox!!.scheduleParents = ArrayList(futureParents)
        }

        if (noDateBox == null) {
            noDateBox = Schedule_Box(4, "无日期", noDateParents)
        } else {
            noDateBox!!.scheduleParents = ArrayList(noDateParents)
        }

        if (doneBox == null) {
            doneBox = Schedule_Box(5, "已完成", doneParents)
        } else {
            doneBox!!.scheduleParents = ArrayList(doneParents)
        }

        // 保存索引
        BoxByType[1] = overdueBox!!
        // All five boxes are indexed even when empty, so listener callbacks can add a parent to a
        // hidden box by type.
        BoxByType[2] = todayBox!!
        BoxByType[3] = futureBox!!
        BoxByType[4] = noDateBox!!
        BoxByType[5] = doneBox!!

        // 只添加有内容的box
        if (overdueBox!!.hasChildren()) {
            // Empty boxes are left out of the returned list; insertBox shows them later once a
            // parent arrives.
            boxList.add(overdueBox!!)
        }
        if (todayBox!!.hasChildren()) {
            boxList.add(todayBox!!)
        }
        if (futureBox!!.hasChildren()) {
            boxList.add(futureBox!!)
        }
        if (noDateBox!!.hasChildren()) {
            boxList.add(noDateBox!!)
        }
        if (doneBox!!.hasChildren()) {
            boxList.add(doneBox!!)
        }
        // Example: overdue and done have items and the rest are empty, so this returns [overdue
        // box, done box].
        return boxList
    }


    /**
     * 加载盒子数据
     *
     * @param day 传给加载任务的参数
     * @return 返回盒子列表
     */
    fun loadPendingBoxes(day: Int): List<Schedule_Box>{
        // The count of 5 must equal the number of tasks started below, since await returns only
        // after five countdowns.
        val latch = CountDownLatch(5) // 初始化CountDownLatch

        val overdueParents = ArrayList<Schedule_Parent>()
        val todayParents = ArrayList<Schedule_Parent>()
        val futureParents = ArrayList<Schedule_Parent>()
        val noDateParents = ArrayList<Schedule_Parent>()
        val doneParents = ArrayList<Schedule_Parent>()

        // 使用线程加载数据
        Thread(ParentLoadTask(this, day, overdueParents, latch, 0)).start()
        Thread(ParentLoadTask(this, day, todayParents, latch, 1)).start()
        Thread(ParentLoadTask(this, day, futureParents, latch, 2)).start()
        Thread(ParentLoadTask(this, day, noDateParents, latch, 3)).start()
        Thread(ParentLoadTask(this, day, doneParents, latch, 4)).start()

        try {
            // If interrupted, the code goes on and builds boxes from whatever the lists hold at
            // that moment.
            latch.await() // 等待所有线程完成任务
        } catch (e: InterruptedException) {
            e.printStackTrace() // 打印异常信息
        }

        // 构建盒子对象列表
        return buildBoxes(
            overdueParents, todayParents, futureParents, noDateParents, doneParents
        )
    }
    /**
     * Same as loadPendingBoxes but passes the numbers 10 to 14 to the tasks; init uses this for
     * the page with label "2".
     */
    fun loadDoneBoxes(day: Int): List<Schedule_Box>{
        val latch = CountDownLatch(5) // 初始化CountDownLatch

        val overdueParents = ArrayList<Schedule_Parent>()
        val todayParents = ArrayList<Schedule_Parent>()
        val futureParents = ArrayList<Schedule_Parent>()
        val noDateParents = ArrayList<Schedule_Parent>()
        val doneParents = ArrayList<Schedule_Parent>()

        // 使用线程加载数据
        Thread(ParentLoadTask(this, day, overdueParents, latch, 10)).start()
        Thread(ParentLoadTask(this, day, todayParents, latch, 11)).start()
        Thread(ParentLoadTask(this, day, futureParents, latch, 12)).start()
        Thread(ParentLoadTask(this, day, noDateParents, latch, 13)).start()
        Thread(ParentLoadTask(this, day, doneParents, latch, 14)).start()

        try {
            latch.await() // 等待所有线程完成任务
        } catch (e: InterruptedException) {
            e.printStackTrace() // 打印异常信息
        }

        // 构建盒子对象列表
        return buildBoxes(
            overdueParents, todayParents, futureParents, noDateParents, doneParents
        )
    }


    /**
     * Empty or null text returns an empty list before any task starts, so buildBoxes is not called
     * and the box fields and BoxByType keep their previous state.
     */
    fun searchBoxes(searchText: String): List<Schedule_Box>{
        val boxList: MutableList<Schedule_Box> = ArrayList()
        if (TextUtils.isEmpty(searchText)) {
            return boxList
        }

        val latch = CountDownLatch(5) // 初始化CountDownLatch

        val overdueParents = ArrayList<Schedule_Parent>()
        val todayParents = ArrayList<Schedule_Parent>()
        val futureParents = ArrayList<Schedule_Parent>()
        val noDateParents = ArrayList<Schedule_Parent>()
        val doneParents = ArrayList<Schedule_Parent>()

        // Cleared before the search tasks run, so uuids left from earlier results are not used to
        // place parents.
        ParentBoxIndex.clear()

        // 使用线程加载数据
        Thread(SearchLoadTask(
            this, searchText,
            overdueParents, latch, 0)
        ).start()
        Thread(SearchLoadTask(
            this, searchText,
            todayParents, latch, 1)
        ).start()
        Thread(SearchLoadTask(
            this, searchText,
            futureParents, latch, 2)
        ).start()
        Thread(SearchLoadTask(
            this, searchText,
            noDateParents, latch, 3)
        ).start()
        Thread(SearchLoadTask(
            this, searchText,
            doneParents, latch, 4)
        ).start()

        try {
            latch.await() // 等待所有线程完成任务
        } catch (e: InterruptedException) {
            e.printStackTrace() // 打印异常信息
        }

        // 构建盒子对象列表
        return buildBoxes(
            overdueParents, todayParents, futureParents, noDateParents, doneParents
        )
    }

    /**
     * Same as loadPendingBoxes with task numbers 5 to 9; init calls it in mode 1.
     */
    fun loadLabelBoxes(day: Int): List<Schedule_Box>{
        val latch = CountDownLatch(5) // 初始化CountDownLatch

        val overdueParents = ArrayList<Schedule_Parent>()
        val todayParents = ArrayList<Schedule_Parent>()
        val futureParents = ArrayList<Schedule_Parent>()
        val noDateParents = ArrayList<Schedule_Parent>()
        val doneParents = ArrayList<Schedule_Parent>()

        // 使用线程加载数据
        Thread(ParentLoadTask(this, day, overdueParents, latch, 5)).start()
        Thread(ParentLoadTask(this, day, todayParents, latch, 6)).start()
        Thread(ParentLoadTask(this, day, futureParents, latch, 7)).start()
        Thread(ParentLoadTask(this, day, noDateParents, latch, 8)).start()
        Thread(ParentLoadTask(this, day, doneParents, latch, 9)).start()

        try {
            latch.await() // 等待所有线程完成任务
        } catch (e: InterruptedException) {
            e.printStackTrace() // 打印异常信息
        }

        // 构建盒子对象列表
        return buildBoxes(
            overdueParents, todayParents, futureParents, noDateParents, doneParents
        )
    }

    companion object {
        /**
         * Box type comes from the first matching rule: finished gives 5, no deadline gives 4, a
         * deadline before DateUtil.today() gives 1, a deadline at or after the start of tomorrow
         * gives 3, and anything else gives 2.
         */
        @JvmStatic
        fun getBoxType(adapterRef: ScheduleRVAdapter, scheduleParent: Schedule_Parent): Int {
            // 获取代办箱类型逻辑
            val deadline = scheduleParent.deadline
            // Finished is checked first, so a finished parent with a past deadline goes to box 5,
            // not 1.
            return if (scheduleParent.finish) {
                5
            } else if (deadline == null) {
                4
            } else if (DateUtil.today().timeInMillis > deadline.time) {
                // Example: with the deadline one millisecond before DateUtil.today(), the result
                // is 1; a deadline between that instant and the start of tomorrow falls through to
                // 2.
                1
            } else if (DateUtil.startOfTomorrow().timeInMillis <= deadline.time) {
                3
            } else {
                2
            }
        }

        /**
         * Does nothing when the box is already in data, so repeated calls do not duplicate it.
         */
        @JvmStatic
        fun insertBox(adapter: ScheduleRVAdapter, box: Schedule_Box) {
            if (adapter.data.indexOf(box) < 0) {
                if (adapter.data.isEmpty()) { // 如果列表为空，直接添加
                    adapter.h(mutableListOf(box))
                } else { // 如果列表不为空，按box类型找到插入的位置
                    // Scans the flat rows for the first box with a larger type and puts the new
                    // box before it.
                    for (i in 0 until adapter.data.size) {
                        val item = adapter.data[i]
                        // Example: rows [box 1, its parents, box 4, …] with new box 3 stop at box
                        // 4's index, so box 3 lands between them.
                        if (item is Schedule_Box && item.boxType > box.boxType) {
                            adapter.K(i, box)
                            break
                        } else if (i == adapter.data.size - 1) {
                            // Reaching the last row without finding a larger box type sends the
                            // box through h, the same call used for an empty list.
                            adapter.h(mutableListOf(box))
                            break
                        }
                    }
                }

                // 插到了头部时，刷新原来的第一项
                if (adapter.data[0] == box && adapter.data.size >= 2) {
                    // When the new box became row 0, the old first row, now at position 1, is
                    // refreshed with payload 103.
                    adapter.notifyItemChanged(1, 103)
                }
            }
        }
    }

    /**
     * 列表差异比较回调
     */
    inner class DiffCallBack : DiffUtil.ItemCallback<BaseNode>() {
        /**
         * Boxes are never treated as the same item, so a diff always treats box rows as removed
         * and inserted rather than matched.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areItemsTheSame(oldItem: BaseNode, newItem: BaseNode): Boolean {
            if (newItem is Schedule_Box) {
                return false
            } else if (newItem is Schedule_Parent) {
                val newList = newItem.scheduleChildren
                // A parent compared with a non-parent row is a different item.
                val oldParent = oldItem as? Schedule_Parent ?: return false
                val oldList = oldParent.scheduleChildren
                // Before every parent result the old expansion state is copied onto the new
                // parent, so a refreshed parent keeps its expanded or collapsed state.
                if (newList.size != oldList.size) {
                    // 子代办数量变化，需要刷新
                    newItem.isExpanded = oldParent.isExpanded
                    return false

                }
                // Copies of both child lists are sorted, so the originals keep their order, and
                // the parents count as the same item when the sorted copies print the same.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    // Copies are sorted with separate keys for the new and old lists, and the
                    // parents match when the sorted copies print the same text.
                    val sortedNew = ArrayList(newList)
                    val sortedOld = ArrayList(oldList)
                    sortedNew.sortWith(Comparator.comparing<Schedule_Child, String>(
                        ParentSortKey.NEW_LIST_KEY))
                    sortedOld.sortWith(Comparator.comparing<Schedule_Child, String>(
                        ParentSortKey.OLD_LIST_KEY))

                    newItem.isExpanded = oldParent.isExpanded
                    // 排序后按字符串比较
                    return sortedNew.toString() == sortedOld.toString()
                }

                // On older SDKs, retainAll returns true only if it removed something, so both
                // false means each list holds only items found in the other. Example: new [a, b]
                // and old [b, a] give false twice and match.
                newItem.isExpanded = oldParent.isExpanded
                // 两个列表互相取交集都没有变化时视为相同
               return (!ArrayList(newList).retainAll(ArrayList(oldList))
                        && !ArrayList(oldList).retainAll(ArrayList(newList)))
            } else if (newItem is Schedule_Child) {
                // Child rows are matched by equals.
                return newItem == oldItem
            }
            return false
        }


        /**
         * Any node that is not equal to its old version is rebound.
         */
        override fun areContentsTheSame(oldItem: BaseNode, newItem: BaseNode): Boolean {
            return oldItem == newItem

        }

        /**
         * Returning null means changed rows are rebound in full rather than with a partial
         * payload.
         */
        override fun getChangePayload(oldItem: BaseNode, newItem: BaseNode): Any? {
            return null
        }
    }

    /**
     * 列表项装饰
     */
    inner class ScheduleItemDecoration: RecyclerView.ItemDecoration() {
        /**
         * Both draw callbacks are empty, so this decoration draws nothing over or under the rows.
         */
        override fun onDraw(canvas: Canvas, parent: RecyclerView) {
        }
        override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            Log.i("ScheduleRVAdapter", "getItemOffsets: 调用getItemOffsets")
            // 获取itemView在rv中的位置
            parent.getChildAdapterPosition(view)
            throw NullPointerException()
        }
    }
}
