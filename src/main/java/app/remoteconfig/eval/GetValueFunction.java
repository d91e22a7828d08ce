/*
 * Native getValue function that looks a key up in config data held by a ValueHolder and falls back
 * to a default. The two-argument constructor instead builds an internal.remoteConfig container of
 * type 1 and registers a type-0 getValue in its functions map. Only type 0 evaluates; any other
 * type returns EvalValue.EMPTY.
 */
package app.remoteconfig.eval;

import app.common.ValueHolder;

import config.ConfigStore;
import runtime.EventBuilder;
import util.ArgUtil;

import java.util.List;
import java.util.Map;

public final class GetValueFunction extends NativeFunction {
    public final int type;
    public final ValueHolder dataHolder;

    public GetValueFunction(ValueHolder dataHolder) {
        super("getValue");
        type = 0;
        this.dataHolder = dataHolder;
    }

    @Override
    public final EvalValue evaluate(EventBuilder builder, List<EvalValue> args) {
        switch (type) {
            case 0:
                return getValue(builder, args);
        }
        return EvalValue.EMPTY;
    }

    private EvalValue getValue(EventBuilder builder, List<EvalValue> args) {
        EvalValue arg0, arg1;
        // Both arguments are evaluated up front; the first is the key and the second is the
        // fallback.
        ArgUtil.checkArgCount("getValue", 2, args);
        arg0 = builder.evaluate(args.get(0));
        arg1 = builder.evaluate(args.get(1));
        String v = arg0.stringValue();
        // Kind 4 reads second as a string prefix, so "a." with key "b" gives "a.b", and a null
        // prefix leaves the key itself as the result. Other kinds read second as a ConfigStore,
        // select the namespace named by first, and give null unless that map holds the key.
        switch (dataHolder.kind) {
            case 4:
                String s = (String) dataHolder.second;
                if (s == null) {
                    break;
                }
                v = s.concat(v);
                break;
            default:
                Map<String, Map<String, String>> namespaceMap = ((ConfigStore) dataHolder.second).namespaceValues;
                Map<String, String> stringMap = namespaceMap.get((String) dataHolder.first);
                if (stringMap != null && stringMap.containsKey(v)) {
                    v = stringMap.get(v);
                    break;
                }
                v = null;
                break;
        }
        // A null lookup result returns the evaluated second argument.
        if (v != null) {
            return new StringValue(v);
        }
        return arg1;
    }

    public GetValueFunction(String name, ValueHolder dataHolder) {
        super("internal.remoteConfig");
        type = 1;
        this.dataHolder = dataHolder;
        functions.put("getValue", new GetValueFunction(dataHolder));
    }
}
