// Stand-in for Fetch2's com.tonyodev.fetch2core.Func: the callback that Fetch hands a result to.
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
