/*
 * Keeps the in-memory list of pending subscription tasks, which repositories add when an operation
 * starts and remove when it ends. Callers can look a task up by id and type.
 */
package ru.cyvatix.repositories.subscriptions;

import java.util.concurrent.CopyOnWriteArrayList;

import ru.cyvatix.subscriptions.SubscriptionTask;

public class SubscriptionTasksRepository {

    /**
     * Copy-on-write lets Rx callbacks on background threads add or remove tasks while another
     * thread iterates, without a ConcurrentModificationException; each loop walks a snapshot.
     */
    public CopyOnWriteArrayList<SubscriptionTask> subscriptionTasks = new CopyOnWriteArrayList<>();

    /**
     * Returns the first task whose id and type both match, or null; duplicates can exist because
     * addTask does not check for them.
     */
    public final SubscriptionTask getSubscriptionTask(final String id, final int taskType) {
        for (final SubscriptionTask task : subscriptionTasks) {
            if (task.getId().equals(id) && task.getTaskType() == taskType) {
                return task;
            }
        }
        return null;
    }

    public boolean hasSubscriptionTask(final String id, final int taskType) {
        return getSubscriptionTask(id, taskType) != null;
    }

    public SubscriptionTask createTask(final int taskType, final String id, final String name, final String logo) {
        final SubscriptionTask task = new SubscriptionTask(taskType, id, name, logo);
        addTask(task);
        return task;
    }

    public void addTask(final SubscriptionTask task) {
        subscriptionTasks.add(task);
    }

    public void removeTask(final SubscriptionTask task) {
        // Removes only the first element equal to the given task.
        subscriptionTasks.remove(task);
    }
}
