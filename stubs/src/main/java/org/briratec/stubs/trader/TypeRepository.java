/*
 * Stand-in: the service type repository of the stand-in trader (see Trader), in memory, with
 * the operations that the project calls: add_type, list_types and describe_type.
 */
package org.briratec.stubs.trader;

import java.util.LinkedHashMap;
import java.util.Map;

import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;

public class TypeRepository extends ServiceTypeRepositoryPOA
{
    private final Map<String, TypeStruct> types = new LinkedHashMap<>();
    private int incarnation;

    public synchronized IncarnationNumber add_type(String name, String if_name, PropStruct[] props,
                                                   String[] super_types)
        throws IllegalServiceType, ServiceTypeExists, DuplicatePropertyName, UnknownServiceType
    {
        if (!name.matches("[A-Za-z_][\\w:]*"))
            throw new IllegalServiceType(name);
        if (types.containsKey(name))
            throw new ServiceTypeExists(name);
        for (int i = 0; i < props.length; i++)
            for (int j = 0; j < i; j++)
                if (props[i].name.equals(props[j].name))
                    throw new DuplicatePropertyName(props[i].name);
        for (String s : super_types)
            if (!types.containsKey(s))
                throw new UnknownServiceType(s);
        // Every incarnation number keeps its high word zero; list_types compares the low word
        // alone.
        IncarnationNumber n = new IncarnationNumber(0, ++incarnation);
        types.put(name, new TypeStruct(if_name, props, super_types, false, n));
        return n;
    }

    public synchronized String[] list_types(SpecifiedServiceTypes which_types)
    {
        int since = which_types.discriminator() == ListOption.since ? which_types.incarnation().low : 0;
        return types.entrySet().stream().filter(e -> e.getValue().incarnation.low >= since)
            .map(Map.Entry::getKey).toArray(String[]::new);
    }

    /**
     * Unlike the CosTrading specification, which raises IllegalServiceType for a malformed name,
     * this stub checks no syntax and reports any absent name as UnknownServiceType.
     */
    public synchronized TypeStruct describe_type(String name) throws IllegalServiceType, UnknownServiceType
    {
        TypeStruct t = types.get(name);
        if (t == null)
            throw new UnknownServiceType(name);
        return t;
    }
}
