/*
 * Collects parsed log files from the report directory, keeps those that report themselves valid,
 * orders them, and sends up to the first five as a JSON array under the "anr_reports" key. The
 * full ordered list goes to the callback. Nothing runs while CollectionGate reports a restriction.
 */
package anr.reports;

import app.analytics.CrashReportFiles;

import app.compat2.CompatUtils;

import app.util.sort.MultiComparator;

import ranges.IntRangeIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.t;

import org.json.JSONArray;

import gate.CollectionGate;

import crashlog.CrashLogInfo;

public abstract class AnrReportUploader {
   public static final AtomicBoolean uploadRunning = new AtomicBoolean(false);

   public static final void uploadAnrReports() {
      if (!CollectionGate.isRestricted()) {
         File file = CrashReportFiles.getReportDirectory();
         File[] files;
         // A missing directory and a failed listing both become an empty array, so the rest still
         // runs and sends an empty report list.
         if (file == null) {
            files = new File[0];
         } else {
            files = file.listFiles(new com.google.firebase.crashlytics.internal.persistence.a_2(6));
            if (files == null) {
               files = new File[0];
            }
         }

         List logs = new ArrayList(files.length);
         int i = 0;

         for(int length = files.length; i < length; ++i) {
            logs.add(CompatUtils.parseLogFile(files[i]));
         }

         List validLogs = new ArrayList();

         for(Object element : logs) {
            if (((CrashLogInfo)element).isValid()) {
               validLogs.add(element);
            }
         }

         List<CrashLogInfo> sortedLogs = t.L0(validLogs, new MultiComparator(25));
         // The loop below fills this from indices 0 until min(size, 5). For example, 8 valid logs
         // give entries 0 to 4, 3 give all three, and none gives an empty array that is still
         // sent.
         JSONArray array = new JSONArray();

         // at most five reports are sent
         for(IntRangeIterator iterator = (IntRangeIterator)CrashReportFiles.rangeUntil(0, Math.min(sortedLogs.size(), 5)).iterator(); iterator.hasNext; array.put(sortedLogs.get(iterator.nextInt()))) {
         }

         CrashReportFiles.sendReports("anr_reports", array, new ReportListCallback(sortedLogs, 0));
      }
   }
}
