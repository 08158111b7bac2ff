/*
 * Collects file disposables from every FilePolicy the source provides. Each policy lists its
 * files. A type that disposes all keeps every file; otherwise only files that pass the age test
 * are kept. Every kept file becomes a FileDisposable.
 */
package com.instabug.library.internal.dataretention.files;

import com.instabug.library.internal.dataretention.core.BaseRetentionPolicy;
import com.instabug.library.internal.dataretention.core.RetentionType;
import com.instabug.library.internal.dataretention.core.DataDisposable;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;

public class FileRetentionPolicy extends BaseRetentionPolicy {
    public FileRetentionPolicy(LogsPolicyProvider source) {
        super(source);
    }

    public static LinkedList<DataDisposable> toDisposables(Collection<DataFile> files) {
        LinkedList<DataDisposable> list = new LinkedList<>();
        for (DataFile f : files) {
            list.add(new FileDisposable(f));
        }
        return list;
    }

    @Override
    public final LinkedList<DataDisposable> createDisposables() {
        LinkedList<DataDisposable> disposables = new LinkedList<>();

        // Disposables from each policy are appended in the order the source returns the policies.
        Collection<FilePolicy> sources = source.getSources();
        for (FilePolicy p : sources) {
            FileLister source = p.createFileSource();
            RetentionType type = p.getRetentionType();

            Collection<DataFile> files = source.listEntries();
            if(type.disposesAll()) {
                disposables.addAll(toDisposables(files));
                continue;
            }

            LinkedList<DataFile> filtered = new LinkedList<>();
            long ageLimit = type.getAgeLimit();
            for (DataFile f : files) {
                // Keeps files whose last-modified value is strictly greater than the limit.
                // Example: with limit 100, a value of 150 is kept and 100 is not.
                if(f.getLastModified() > ageLimit) {
                    filtered.add(f);
                }
            }
            // The HashSet removes entries that are equal by equals and hashCode, and the
            // disposables then follow the set's order rather than the listing order.
            Collection<DataFile> files2 = new HashSet<>(filtered);
            disposables.addAll(toDisposables(files2));
        }

        return disposables;
    }
}
