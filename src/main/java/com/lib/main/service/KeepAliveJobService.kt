/*
 * Acts as a self-rescheduling job. Each run schedules the same job again with a short delay. It
 * then checks whether AppForegroundService is listed among running services and starts it if not.
 * The lookup result defaults to not running, so an empty list or any exception leads to a start
 * attempt.
 */
package com.lib.main.service

import android.app.ActivityManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import com.blankj.utilcode.util.Utils

import java.util.concurrent.TimeUnit

class KeepAliveJobService : JobService() {
    override fun onStartJob(param: JobParameters?): Boolean {
        // 当服务启动时，调度一个一次性的JobService
        Log.i("KeepAliveJobService", "JobService onStartJob start")
        val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        val componentName = ComponentName(packageName, KeepAliveJobService::class.java.name)
        // Scheduling with the fixed job id 10 replaces any pending job of that id, so runs form a
        // single chain instead of piling up.
        val jobInfoBuilder = JobInfo.Builder(10, componentName)
            .setPersisted(true)
            .setBackoffCriteria(
                TimeUnit.MINUTES.toMillis(10), // 初始退避时间10分钟
                0 // 线性退避策略
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 设置Job执行的最小延迟时间为5秒
            jobInfoBuilder.setMinimumLatency(5000)
        }
        val job = jobInfoBuilder
        jobScheduler.schedule(job.build())
        val serviceName = AppForegroundService::class.java.name
        var isHas = false
        try {
            val services = Utils.getApp().getSystemService("activity") as ActivityManager
            // Int.MAX_VALUE asks for every entry the system will return.
            val runningServices = services.getRunningServices(Int.MAX_VALUE)
            if (runningServices == null || runningServices.size == 0) {
                isHas = false
            }
            for (service in runningServices) {
                val componentName = service.service
                // Compares only the class name, not the package of the component.
                if (serviceName == componentName.className) {
                    isHas = true
                    break
                }
            }
        } catch (e: Exception) {
            isHas = false
        }
        if (!isHas) {
            val context = applicationContext
            val intent = Intent(context, AppForegroundService::class.java)
            // From API 26 the start goes through startForegroundService, and any exception it
            // throws is swallowed so the job still returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                runCatching { context.startForegroundService(intent) }
            } else {
                context.startService(intent)
            }
        }
        return true
    }

    override fun onStopJob(p0: JobParameters?): Boolean {
        // 当Job被取消时，可以在这里做一些清理工作
        Log.i("KeepAliveJobService", "JobService onStopJob stop")
        return false // 返回true表示希望重新调度任务
    }
}
