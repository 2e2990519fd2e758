/*
 * Builds a grouped, expandable schedule list. Each loader starts five threads, one per date group,
 * waits for all of them on a CountDownLatch and hands the five filled lists to buildGroups, which
 * reuses the five ScheduleBox fields and keeps only non-empty boxes in a fixed order. The
 * constructor picks the loader from mode, then registers the adapter with ScheduleEventBus and the
 * shared item-type registry. getDateStatus maps a parent to the same 1 to 5 numbers used as box
 * types, and addToGroup uses the box type to insert a box among the boxes already shown.
 * ScheduleDiffCallback decides which rows DiffUtil rebinds.
 */
package com.valrovia.todo.Schedule;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import schedulebus.ScheduleEventBus;

import app.schedule.adapter.BoxProvider;
import app.schedule.adapter.ChildProvider;
import app.schedule.adapter.ParentProvider;
import schedule.ScheduleBox;
import schedule.ScheduleChild;
import schedule.ScheduleParent;
import task.MergeImageTask;
import dates.DateUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 日程适配器
 */
public final class ScheduleRVAdapter extends BaseNodeAdapter {
    /*======================相关变量==========================*/
    public String scheduleKey;

    /**
     * Selects which loader the constructor runs: 0 picks overview or detail when scheduleKey is
     * "1" or "2", 1 loads by source, and 2 treats scheduleKey as a search keyword; any other value
     * starts empty.
     */
    public final int mode;

    public ScheduleItemType changeListener;
    public ScheduleChangeListener eventReceiver;

    /**
     * Created on the first buildGroups call and reused by later ones, so each group keeps the same
     * box object across reloads; null until a loader has run.
     */
    public ScheduleBox todayBox, futureBox, noDateBox, completedBox, overdueBox;
    public int loadCount = 0;
    // Sort picked in the sort sheet: 0 default, 1 create time, 2 priority
    public int sortType;
    public boolean sortChanged;
    public boolean firstLoad = true;


    //用于searchSchedules
    public final HashMap<String, Integer> resultCache = new HashMap<>(200);

    /**
     * Keyed by the boxType values 1 to 5 that buildGroups assigns, and sized so those five entries
     * fit without a resize.
     */
    public final HashMap<Integer, ScheduleBox> groupMap = new HashMap<>(5, 1f);

    /*======================构造方法==========================*/
    public ScheduleRVAdapter(String key, int mode, boolean showFinishedSubNodes) {
        this.mode = mode;
        this.scheduleKey = key;
        addNodeProvider(new BoxProvider());
        addNodeProvider(new ParentProvider(showFinishedSubNodes));
        addNodeProvider(new ChildProvider(showFinishedSubNodes));
        //加载
        if (mode == 0) {
            // mode 0 needs a non-null key. A key other than "1" or "2" leaves the list empty.
            if (scheduleKey.equals("1")) {
                // Each loader blocks the constructing thread until its five worker threads finish.
                setList(loadOverview(0));
            }
            else if (scheduleKey.equals("2")) {
                setList(loadDetail(0));
            }
        }
        else if (mode == 1) setList(loadBySource(0));
        else if (mode == 2) setList(searchSchedules(scheduleKey));
        //日程更改监听
        setDiffCallback(new ScheduleDiffCallback());
        this.eventReceiver = new ScheduleChangeListener(this);
        // The receiver is built around this adapter and registered with the default
        // ScheduleEventBus.
        ScheduleEventBus.getDefault().register(eventReceiver);
        this.changeListener = new ScheduleItemType();
        // 懒加载监听器注册中心单例
        if (cc.ItemTypeRegistry.instance == null) {
            synchronized (cc.ItemTypeRegistry.class) {
                if (cc.ItemTypeRegistry.instance == null) {
                    cc.ItemTypeRegistry.instance = new cc.ItemTypeRegistry();
                }
            }
        }
        cc.ItemTypeRegistry registry = cc.ItemTypeRegistry.instance;
        ScheduleItemType listener = this.changeListener;
        ReentrantReadWriteLock lock = registry.lock;
        // The add to registry.listeners is made while holding the registry's write lock, so it cannot
        // overlap anything else holding that lock.
        try {
            lock.writeLock().lock();
            registry.listeners.add(listener);
        } finally {
            lock.writeLock().unlock();
        }
    }


    /*======================重写方法==========================*/
    @Override
    protected final int getItemType(List<? extends BaseNode> dataList, int position) {
        // Box is tested before parent and child; a node of any other class gets -1.
        Object o = dataList.get(position);
        if (o instanceof ScheduleBox) {
            return 3;
        }
        else if (o instanceof ScheduleParent) {
            return 2;
        }
        else if (o instanceof ScheduleChild) {
            return 1;
        }
        return -1;
    }

    /*======================构建分组和列表==========================*/
    public final ArrayList buildGroups(ArrayList overdueList,
                                       ArrayList todayList,
                                       ArrayList futureList,
                                       ArrayList noDateList,
                                       ArrayList closeList) {
        // A box made on the first call takes its list as given. On later calls only
        // scheduleParents is replaced by a new ArrayList copy, so the box objects stay the same.
        ArrayList list = new ArrayList<>();
        //初始化group
        if (overdueBox == null)
            overdueBox = new ScheduleBox(1, "已逾期", overdueList);
        else overdueBox.scheduleParents = new ArrayList<>(overdueList);
        if (todayBox == null)
            todayBox = new ScheduleBox(2, "今天", todayList);
        else todayBox.scheduleParents = new ArrayList<>(todayList);
        if (futureBox == null) {
            futureBox = new ScheduleBox(3, "将来", futureList);
            Log.i("ScheduleRVAdapter", "initBoxAndAsList: 初始化未来盒子");
        }
        else futureBox.scheduleParents = new ArrayList<>(futureList);
        if (noDateBox == null)
            noDateBox = new ScheduleBox(4, "无日期", noDateList);
        else noDateBox.scheduleParents = new ArrayList<>(noDateList);
        if (completedBox == null)
            completedBox = new ScheduleBox(5, "已完成", closeList);
        else completedBox.scheduleParents = new ArrayList<>(closeList);
        //添加到groupMap中
        groupMap.put(1, overdueBox);
        groupMap.put(2, todayBox);
        groupMap.put(3, futureBox);
        groupMap.put(4, noDateBox);
        groupMap.put(5, completedBox);
        //构建list
        if (overdueBox.hasScheduleParents()) {
            // groupMap always gets all five boxes, but the returned list only holds boxes that
            // have parents, in the order overdue, today, future, no date, completed. With only
            // today and completed filled it is [todayBox, completedBox].
            list.add(overdueBox);
        }
        if (todayBox.hasScheduleParents()) {
            list.add(todayBox);
        }
        if (futureBox.hasScheduleParents()) {
            list.add(futureBox);
        }
        if (noDateBox.hasScheduleParents()) {
            list.add(noDateBox);
        }
        if (completedBox.hasScheduleParents()) {
            list.add(completedBox);
        }
        return list;
    }

    /**
     * 总览加载
     */
    public final ArrayList loadOverview(int type) {
        // Each task gets its own list and the shared latch. A list is read only after await
        // returns, and a countDown before that return makes the task's writes visible here. Every
        // task must count down once, even on failure, or await never returns.
        final int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        ArrayList overdueList = new ArrayList();
        ArrayList todayList = new ArrayList();
        ArrayList futureList = new ArrayList();
        ArrayList noDateList = new ArrayList();
        ArrayList closeList = new ArrayList();
        //线程1 已逾期
        Thread thread1 = new Thread(new ScheduleLoadTask(this,
                type,
                overdueList,
                latch,
                0));
        thread1.start();
        //线程2 今天
        Thread thread2 = new Thread(new ScheduleFilterTask(this, type,
                todayList, latch, 0));
        thread2.start();
        //线程3 将来
        Thread thread3 = new Thread(new ScheduleLoadTask2(this, type,
                futureList, latch, 0));
        thread3.start();
        //线程4 无日期
        Thread thread4 = new Thread(new ScheduleLoadTask(this, type,
                noDateList, latch, 1));
        thread4.start();
        //线程5 已完成
        Thread thread5 = new Thread(new ScheduleFilterTask(this, type,
                closeList, latch, 1));
        thread5.start();
        //等待
        try {
            // If interrupted, the stack trace is printed and the groups are built from the lists
            // as they stand at that moment.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //构建group
        return buildGroups(overdueList, todayList, futureList, noDateList, closeList);
    }

    /**
     * 详细加载
     */
    public final ArrayList loadDetail(int type) {
        // Same five-thread pattern as loadOverview, with other task classes and other last
        // arguments per group.
        final int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        ArrayList overdueList = new ArrayList();
        ArrayList todayList = new ArrayList();
        ArrayList futureList = new ArrayList();
        ArrayList noDateList = new ArrayList();
        ArrayList closeList = new ArrayList();
        //线程1 已逾期
        Thread thread1 = new Thread(new ScheduleFilterTask(this,
                type, overdueList, latch,
                3));
        thread1.start();
        //线程2 今天
        Thread thread2 = new Thread(new ScheduleLoadTask2(this, type,
                todayList, latch, 3));
        thread2.start();
        //线程3 将来
        Thread thread3 = new Thread(new ScheduleLoadTask(this, type,
                futureList, latch, 4));
        thread3.start();
        //线程4 无日期
        Thread thread4 = new Thread(new ScheduleFilterTask(this, type,
                noDateList, latch, 4));
        thread4.start();
        //线程5 已完成
        Thread thread5 = new Thread(new ScheduleLoadTask2(this, type,
                closeList, latch, 4));
        thread5.start();
        //等待
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //构建group
        return buildGroups(overdueList, todayList, futureList, noDateList, closeList);

    }


    /**
     * 搜索加载的主函数
     */
    public final ArrayList searchSchedules(String keyWord) {
        // An empty or null keyword returns a new empty list at once, without starting threads or
        // touching the boxes, groupMap or resultCache.
        ArrayList noResult = new ArrayList();
        if (TextUtils.isEmpty(keyWord)) return noResult;
        //初始化
        final int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        ArrayList overdueList = new ArrayList();
        ArrayList todayList = new ArrayList();
        ArrayList futureList = new ArrayList();
        ArrayList noDateList = new ArrayList();
        ArrayList closeList = new ArrayList();
        // 清空结果缓存
        resultCache.clear();
        // 1. 启动各类型搜索线程
        // 线程1：搜索已逾期日程
        Thread thread1 = new Thread(new OverdueSearchTask(this, keyWord,
                overdueList, latch, 0));
        // resultCache was cleared just above, before this first thread starts, so no search task
        // sees entries from an earlier keyword.
        thread1.start();
        // 线程2：搜索今天日程
        Thread thread2 = new Thread(new UpcomingSearchTask(this, keyWord,
                todayList, latch, 0));
        thread2.start();
        // 线程3：搜索未来日程
        Thread thread3 = new Thread(new MergeImageTask(this, keyWord,
                futureList, latch, 2));
        thread3.start();
        // 线程4：搜索无日期日程
        Thread thread4 = new Thread(new OverdueSearchTask(this, keyWord,
                noDateList, latch, 1));
        thread4.start();
        // 线程5：搜索已完成日程
        Thread thread5 = new Thread(new UpcomingSearchTask(this, keyWord,
                closeList, latch, 1));
        thread5.start();
        //等待
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //构建group
        return buildGroups(overdueList, todayList, futureList, noDateList, closeList);
    }


    /**
     * 源加载
     */
    public final ArrayList loadBySource(int type) {
        // Same five-thread pattern, used for mode 1.
        final int threadCount = 5;
        CountDownLatch latch = new CountDownLatch(threadCount);
        ArrayList overdueList = new ArrayList();
        ArrayList todayList = new ArrayList();
        ArrayList futureList = new ArrayList();
        ArrayList noDateList = new ArrayList();
        ArrayList closeList = new ArrayList();
        //线程1
        Thread thread1 = new Thread(new ScheduleLoadTask2(this, type,
                overdueList, latch, 1));
        thread1.start();
        //线程2
        Thread thread2 = new Thread(new ScheduleLoadTask(this, type,
                todayList, latch, 2));
        thread2.start();
        //线程3
        Thread thread3 = new Thread(new ScheduleFilterTask(this, type,
                futureList, latch, 2));
        thread3.start();
        //线程4
        Thread thread4 = new Thread(new ScheduleLoadTask2(this, type,
                noDateList, latch, 2));
        thread4.start();
        //线程5
        Thread thread5 = new Thread(new ScheduleLoadTask(this, type,
                closeList, latch, 3));
        thread5.start();
        //等待
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //构建group
        return buildGroups(overdueList, todayList, futureList, noDateList, closeList);

    }

    /**
     * Returns the box type a parent belongs in. Finished wins over any deadline (5), no deadline
     * gives 4, a deadline before today's start gives 1, one at or after tomorrow's start gives 3,
     * and anything in between gives 2. Example: a deadline at 15:00 today is not before today's
     * start and is before tomorrow's, so 2; midnight tomorrow gives 3.
     */
    public static int getDateStatus(ScheduleRVAdapter adapter, ScheduleParent item) {
        int dateStatus;
        if (item.finish) {
            dateStatus = 5;
        }
        else if (item.deadline == null) {
            dateStatus = 4;
        }
        else {
            long todayTime = DateUtils.getTodayStart().getTimeInMillis();
            long deadlineTime = item.deadline.getTime();
            if (todayTime > deadlineTime) {
                dateStatus = 1;
            }
            else {
                long tomorrowTime = DateUtils.getTomorrowStart().getTimeInMillis();
                if (tomorrowTime <= deadlineTime) {
                    dateStatus = 3;
                }
                else {
                    dateStatus = 2;
                }
            }
        }
        return dateStatus;
    }

    public static void addToGroup(ScheduleRVAdapter adapter, ScheduleBox box) {
        // indexOf compares with equals, so a box equal to one already shown is not added again.
        int index = adapter.getData().indexOf(box);
        if (index < 0) { // 如果没有包含相同条目
            if (adapter.getData().size() == 0) {// 如果为空
                // An empty list takes the box directly, since the loop below would not run.
                adapter.addData(box);
                return;
            }
            else {//不为空，找到适当位置插入
                // The box goes in before the first box whose boxType is larger, or else at the
                // end. Example: with data [box 1, its parent, box 5] and box 3, i 0 is type 1, i 1
                // is a parent and i 2 is type 5, so it is inserted at 2. break is needed because
                // addData grows the list the loop walks.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (adapter.getData().get(i) instanceof ScheduleBox && ((ScheduleBox) adapter.getData().get(i)).boxType > box.boxType) {// 在i有一个box其顺序大于box
                        adapter.addData(i, box);
                        break;
                    }
                    if (i == adapter.getData().size() - 1) {//已搜遍data
                        adapter.addData(box);
                        break;
                    }
                }
                // When the new box lands at the head, the row that was first now sits at 1 and is
                // rebound with payload 103.
                if (adapter.getData().get(0).equals(box) && adapter.getData().size() >= 2) {// 刷新原groupBox
                    adapter.notifyItemChanged(1, Integer.valueOf(103));// 0位必为groupBox
                }
            }
        }
    }

    /**
     * areContentsTheSame reports a box as always changed. For parents, the children are compared as an unordered
     * collection: sizes first, then their contents. Every parent branch copies the expanded state from
     * the old item to the new one before returning, whatever the result.
     */
    public final class ScheduleDiffCallback extends DiffUtil.ItemCallback<BaseNode> {

        /**
         * Only reached for pairs that areItemsTheSame matched, so when newItem is a
         * ScheduleParent, oldItem is cast to one too and must be one.
         */
        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(BaseNode oldItem, BaseNode newItem) {// 刷新复杂项内部
            if (newItem instanceof ScheduleBox) {
                return false;
            }
            else if (newItem instanceof ScheduleParent) {
                List<BaseNode> childList = ((ScheduleParent) newItem).childNodes;
                List<BaseNode> oldChildList = ((ScheduleParent) oldItem).childNodes;
                // 个数不等，刷新
                if (childList.size() != oldChildList.size()) {
                    ((ScheduleParent) newItem).setExpanded(((ScheduleParent) oldItem).isExpanded());
                    return false;
                }
                // 无序结构，用PrintString解决
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Sorting by hashCode gives equal children the same order in both lists, so
                    // the toString comparison ignores the original order. Copies of both
                    // childNodes lists are sorted, so the originals keep their order.
                    List<BaseNode> sortedChildList = new ArrayList<>(childList);
                    List<BaseNode> sortedOldChildList = new ArrayList<>(oldChildList);
                    sortedChildList.sort(Comparator.comparingInt(BaseNode::hashCode));
                    sortedOldChildList.sort(Comparator.comparingInt(BaseNode::hashCode));
                    ((ScheduleParent) newItem).setExpanded(((ScheduleParent) oldItem).isExpanded());
                    return sortedChildList.toString().equals(sortedOldChildList.toString());
                }
                else {
                    ((ScheduleParent) newItem).setExpanded(((ScheduleParent) oldItem).isExpanded());
                    // retainAll returns true only when it removed something, so both being false
                    // means every child in each list equals some child in the other. Copies keep
                    // childNodes unchanged.
                    return !(new ArrayList<>(childList).retainAll(new ArrayList<>(oldChildList)))
                            && !(new ArrayList<>(oldChildList).retainAll(new ArrayList<>(childList)));
                }
            }
            else if (newItem instanceof ScheduleChild) { // 刷新子项
                return newItem.equals(oldItem);
            }
            else {
                return false;
            }
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areItemsTheSame(BaseNode oldItem, BaseNode newItem) {
            // Identity is plain equals, so whatever each node class defines as equal decides which
            // rows DiffUtil keeps or moves rather than removing and inserting them.
            return oldItem.equals(newItem);
        }

        public void c() {
        }
    }
}
