// Stands in for a Play services ads internal (its dependency graph, renamed) that app.ads.bridge.ServiceComponent uses (unreached library code): only the called members.
package com.google.android.gms.internal.ads;

import app.ads.bridge.CollectorBuilder;
import app.ads.bridge.DispatchBuilder;
import app.ads.bridge.Engine;
import app.ads.bridge.GraphBuilder;
import app.ads.bridge.LoaderBuilder;
import app.ads.bridge.ModuleFactory;
import app.ads.bridge.PathResolver;
import app.ads.bridge.ReportBuilder;
import app.ads.bridge.RequestBuilder;
import app.ads.bridge.RequestHandler;
import app.ads.bridge.SignalCollector;
import app.ads.bridge.TaskBuilder;
import app.ads.bridge.TaskParams;

import core.AuthManager;
import core.Client;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public abstract class h2_2 implements app.ads.bridge.u80 {
    public abstract i2_2 d();

    public abstract Executor a();

    public abstract ScheduledExecutorService b();

    public abstract Object v();

    public abstract q2_2 h();

    public abstract CollectorBuilder l();

    public abstract SignalCollector z();

    public abstract x4_2 w();

    public abstract RequestHandler y();

    public abstract RequestBuilder f();

    public abstract RequestBuilder e();

    public abstract RequestBuilder k();

    public abstract LoaderBuilder g();

    public abstract DispatchBuilder t();

    public abstract DispatchBuilder u();

    public abstract GraphBuilder i();

    public abstract Client q();

    public abstract y4_2 x();

    public abstract PathResolver n();

    public abstract ModuleFactory s();

    public abstract ModuleFactory p();

    public abstract Engine m();

    public abstract TaskBuilder r(TaskParams params);

    public abstract AuthManager o();

    public abstract ReportBuilder j();
}
