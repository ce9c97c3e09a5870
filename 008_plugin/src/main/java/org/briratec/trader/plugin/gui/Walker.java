/*
 * Builds the child nodes of the trader navigator tree. The constructor registers one
 * DataNodeWalker per node kind with the base Walker, and each walker turns a node's value into an
 * array of TradingDataNode children. Expansion starts at a kind 1 node holding a Lookup, which
 * yields folder nodes and an admin preferences node. The offer and proxy folder cases call
 * getOffers or getProxyOffers, which query the trader over CORBA and group ids by service type
 * into nested Hashtables that the kind 10 and kind 11 walkers then unpack. Each walker casts the
 * node value to the type its parent stored there, so a child's kind and value must always be
 * chosen together.
 */
package org.briratec.trader.plugin.gui;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CosTrading.Admin;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.Offer;
import org.omg.CosTrading.OfferIdIterator;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ProxyPackage.NotProxyOfferId;
import org.omg.CosTrading.ProxyPackage.ProxyInfo;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.briratec.board.shared.treetable.DataNode;
import org.briratec.board.shared.treetable.DataNodeWalker;

/**
 * Tree nodes for trader data navigator.
 */
public class Walker
    extends org.briratec.board.shared.treetable.Walker
{
    /**
     * Registers eight walkers, one per node kind; the kind given to each new TradingDataNode below
     * matches one of these registrations, e.g. the offers folder creates kind 10 children that the
     * kind 10 walker expands.
     */
    public Walker()
    {
        // trader node: one folder per folder type plus the admin preferences
        super.addWalkerCase(1,
                            new  DataNodeWalker()
            {
              // The node's value must be a Lookup: it is handed on unchanged as the value of each
              // folder, and cast here to reach admin_if for the preferences node.
              public DataNode[] doWalk(DataNode node)
              {

                  // Six slots, filled in the order the children appear: offers, proxies, service
                  // types, folder id 8, admin preferences, folder id 6.
                  TradingDataNode[] sub = new TradingDataNode[6];

                  // create folders for each folder type.
                  sub[0] = new TradingDataNode(
                                      5,
                                      node.getNodeValue());
                  sub[0].setNodeProperty("FolderId", new Integer(2)); // offers folder
                  sub[1] = new TradingDataNode(
                                      5,
                                      node.getNodeValue());
                  sub[1].setNodeProperty("FolderId", new Integer(3)); // proxies folder
                  sub[2] = new TradingDataNode(
                                      5,
                                      node.getNodeValue());
                  sub[2].setNodeProperty("FolderId", new Integer(4)); // service types folder
                  sub[3] = new TradingDataNode(
                                      5,
                                      node.getNodeValue());
                  // Folder ids 8 and 6 match no case in the kind 5 walker's switch, so these two
                  // folders fall through to its final return and expand to no children.
                  sub[3].setNodeProperty("FolderId", new Integer(8));
                  sub[4] = new TradingDataNode(
                                           12,
                                           ((Lookup)node.getNodeValue()).admin_if());
                  sub[5] = new TradingDataNode(
                                      5,
                                      node.getNodeValue());
                  sub[5].setNodeProperty("FolderId", new Integer(6));


                return sub;
              }
            });

        // folder node: contents depend on the "FolderId" property
        super.addWalkerCase(5,
                            new  DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  int count = 0;
                  // Unboxing throws NullPointerException for a folder node created without a
                  // FolderId; every folder built by the kind 1 walker sets one.
                  switch( ((Integer)node.getNodeProperty("FolderId")).intValue())
                  {
                     case 2:
                     {
                        // getOffers returns service type name -> (offer id -> OfferInfo); each
                        // outer entry becomes one kind 10 child holding that type's inner table.
                        Hashtable offers = getOffers( (Lookup)node.getNodeValue());
                        // get an array of all the offers types
                        TradingDataNode[] sub = new TradingDataNode[offers.size()];
                        // count indexes sub and stops at offers.size() because the array was sized
                        // from the same table; child order follows Hashtable enumeration, which
                        // has no defined order.
                        Enumeration keys = offers.keys();
                        while(keys.hasMoreElements())
                        {
                            String key = (String)keys.nextElement();
                            sub[count] = new TradingDataNode(
                                            10,
                                            offers.get(key));

                            // The service type name is kept as OfferType because the child's value
                            // is only the inner table keyed by offer id.
                            sub[count++].setNodeProperty("OfferType", key);
                        }
                        return sub;
                     }
                     case 3:
                     {
                        // Same shape as the offers case, but the inner tables hold ProxyInfo and
                        // the children are kind 11.
                        Hashtable proxies = getProxyOffers( (Lookup)node.getNodeValue());
                        // get an array of all the proxy offers types
                        TradingDataNode[] sub = new TradingDataNode[proxies.size()];
                        Enumeration keys = proxies.keys();
                        while(keys.hasMoreElements())
                        {
                            String key = (String)keys.nextElement();
                            sub[count] = new TradingDataNode(
                                            11,
                                            proxies.get(key));

                            sub[count++].setNodeProperty("OfferType", key);
                        }
                        return sub;
                     }
                     case 4:
                     {
                         // The folder shares the trader's Lookup; type_repos returns a plain
                         // object reference that must be narrowed before ServiceTypeRepository
                         // methods can be called on it.
                         Lookup lookup = (Lookup)node.getNodeValue();
                         ServiceTypeRepository str =
                                 ServiceTypeRepositoryHelper.narrow(
                                                          lookup.type_repos());
                         SpecifiedServiceTypes sst =
                                 new SpecifiedServiceTypes();
                         // A CORBA union needs its discriminator set before it can be sent, so a
                         // branch is chosen here before list_types.
                         sst.all_dummy((short)0);
                         // A repository with no types returns an empty array, which gives a folder
                         // with no children.
                         String[] types = str.list_types(sst);

                         // save the type list on the folder node
                         node.setNodeProperty("TypesList", types);

                        // get an array of all the service types
                        TradingDataNode[] sub = new TradingDataNode[types.length];
                        // Each child's value is the bare type name string.
                        for(int i = 0; i < types.length; i++)
                        {
                            sub[i] = new TradingDataNode(
                                            4,
                                            types[i]);
                        }
                        return sub;
                     }
                  }
                  return new TradingDataNode[0];
              }
            });

        // offer type node: one node per offer of that type
        super.addWalkerCase(10,
                            new  DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  // The value is one inner table built by getOffers: offer id -> OfferInfo for a
                  // single service type.
                  Hashtable offer_names = (Hashtable)node.getNodeValue();

                  TradingDataNode[] sub = new TradingDataNode[offer_names.size()];

                  int count = 0;
                  Enumeration keys = offer_names.keys();
                  while(keys.hasMoreElements())
                  {
                      String key = (String)keys.nextElement();
                      sub[count] = new TradingDataNode(
                                             2,
                                             offer_names.get(key));
                      sub[count].setNodeProperty("OfferId", key);
                      // count++ runs only after both properties of this child are set, so
                      // OfferCount is the child's 0-based position: three offers give 0, 1 and 2.
                      sub[count].setNodeProperty("OfferCount", new Integer(count++));
                  }
                  return sub;
              }
            });

        // proxy type node: one node per proxy offer of that type
        super.addWalkerCase(11,
                            new  DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  // The value is one inner table from getProxyOffers: proxy id -> ProxyInfo for a
                  // single service type.
                  Hashtable proxy_names = (Hashtable)node.getNodeValue();

                  TradingDataNode[] sub = new TradingDataNode[proxy_names.size()];

                  int count = 0;
                  Enumeration keys = proxy_names.keys();
                  while(keys.hasMoreElements())
                  {

                      String key = (String)keys.nextElement();
                      sub[count] = new TradingDataNode(
                                             3,
                                             proxy_names.get(key));
                      sub[count].setNodeProperty("OfferId", key);
                      // As for offers, OfferCount is the 0-based position among the siblings.
                      sub[count].setNodeProperty("OfferCount", new Integer(count++));
                  }
                  return sub;
              }
            });

        // offer node: one node per property
        super.addWalkerCase(2,
                            new  DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  // OfferInfo comes from Register.describe in getOffers; its properties map
                  // one-to-one onto kind 20 children, so an offer with no properties has no
                  // children.
                  OfferInfo info = (OfferInfo)node.getNodeValue();

                  Property[] properties = info.properties;
                  TradingDataNode[] sub = new TradingDataNode[properties.length];
                  for(int i = 0; i < properties.length; i++)
                  {
                      sub[i] = (new TradingDataNode(
                                             20,
                                             properties[i]));

                  }
                  return sub;
              }
            });

        // proxy node: one node per property
        super.addWalkerCase(3,
                            new  DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  // ProxyInfo comes from Proxy.describe_proxy in getProxyOffers; expansion matches
                  // the offer node.
                  ProxyInfo info = (ProxyInfo)node.getNodeValue();

                  Property[] properties = info.properties;
                  TradingDataNode[] sub = new TradingDataNode[properties.length];
                  for(int i = 0; i < properties.length; i++)
                  {
                      sub[i] = (new TradingDataNode(
                                             20,
                                             properties[i]));

                  }

                  return sub;
              }
            });

        // offer from an iterator: one node per property
        super.addWalkerCase(9,
                            new  DataNodeWalker()
            {
              public DataNode[] doWalk(DataNode node)
              {
                  // Same expansion for a node whose value is a plain Offer rather than an
                  // OfferInfo; both types expose a properties array.
                  Offer offer = (Offer)node.getNodeValue();

                  Property[] properties = offer.properties;
                  TradingDataNode[] sub = new TradingDataNode[properties.length];
                  for(int i = 0; i < properties.length; i++)
                  {
                      sub[i] = (new TradingDataNode(
                                             20,
                                             properties[i]));

                  }
                  return sub;
              }
            });

        // admin preferences node: one node per admin attribute
        super.addWalkerCase(12,
                            new  DataNodeWalker()
            {
               public DataNode[] doWalk(DataNode node)
               {
                   // Thirteen slots, one per attribute read below; each read is a separate remote
                   // call on the Admin reference stored by the trader walker.
                   TradingDataNode[] prefs = new TradingDataNode[13];
                   Admin admin = (Admin)node.getNodeValue();

                   // request_id_stem returns an octet sequence, turned into text with the platform
                   // default charset and shown under the label trader name.
                   prefs[0] = (new TradingDataNode(21,
                                    new String(admin.request_id_stem())));
                   prefs[0].setNodeProperty("PrefId",   "trader name");
                   prefs[0].setNodeProperty("PrefType", "string");

                   prefs[1] = (new TradingDataNode(21,
                                    new Long(admin.def_search_card())));
                   prefs[1].setNodeProperty("PrefId", "default search card");
                   prefs[1].setNodeProperty("PrefType", "long");

                   prefs[2] = (new TradingDataNode(21,
                                    new Long(admin.max_search_card())));
                   prefs[2].setNodeProperty("PrefId", "max search card");
                   prefs[2].setNodeProperty("PrefType", "long");

                   prefs[3] = (new TradingDataNode(21,
                                    new Long(admin.def_match_card() ) ));
                   prefs[3].setNodeProperty("PrefId",   "default match card");
                   prefs[3].setNodeProperty("PrefType", "long");

                   prefs[4] = (new TradingDataNode(21,
                                    new Long(admin.max_match_card() ) ));
                   prefs[4].setNodeProperty("PrefId",   "max match card");
                   prefs[4].setNodeProperty("PrefType", "long");

                   prefs[5] = (new TradingDataNode(21,
                                    new Long(admin.def_return_card())));
                   prefs[5].setNodeProperty("PrefId",         "default return card");
                   prefs[5].setNodeProperty("PrefType",       "long");

                   prefs[6] = (new TradingDataNode(21,
                                    new Long(admin.max_return_card())));
                   prefs[6].setNodeProperty("PrefId", "max return card");
                   prefs[6].setNodeProperty("PrefType", "long");

                   prefs[7] = (new TradingDataNode(21,
                                    new Long(admin.max_list())));
                   prefs[7].setNodeProperty("PrefId", "max list");
                   prefs[7].setNodeProperty("PrefType", "long");

                   // The boolean attributes are boxed through the shared Boolean constants and
                   // tagged boolean.
                   prefs[8] = (new TradingDataNode(21,
                                   admin.supports_modifiable_properties() ?
                                   Boolean.TRUE : Boolean.FALSE));
                   prefs[8].setNodeProperty("PrefId",
                                   "supports modifiable properties");
                   prefs[8].setNodeProperty("PrefType", "boolean");

                   prefs[9] = (new TradingDataNode(21,
                                   admin.supports_dynamic_properties() ?
                                   Boolean.TRUE : Boolean.FALSE));
                   prefs[9].setNodeProperty("PrefId",
                                   "supports dynamic properties");
                   prefs[9].setNodeProperty("PrefType", "boolean");

                   prefs[10] = (new TradingDataNode(21,
                                   admin.supports_proxy_offers() ?
                                   Boolean.TRUE : Boolean.FALSE));
                   prefs[10].setNodeProperty("PrefId",
                                       "supports proxy offers");
                   prefs[10].setNodeProperty("PrefType", "boolean");

                   prefs[11] = (new TradingDataNode(21,
                                   new Long(admin.def_hop_count())));
                   prefs[11].setNodeProperty("PrefId", "default hop count");
                   prefs[11].setNodeProperty("PrefType", "long");

                   prefs[12] = (new TradingDataNode(21,
                                   new Long(admin.max_hop_count())));
                   prefs[12].setNodeProperty("PrefId", "max hop count");
                   prefs[12].setNodeProperty("PrefType", "long");
                 // The order of prefs is the order in which the preferences appear under the node.
                 return prefs;
              }
            });

    }

    // get all offers for the specified repo

    Hashtable getOffers(Lookup lookup)
    {
        // The result maps service type name to a Hashtable of offer id -> OfferInfo; a type
        // appears only if at least one of its offers could be described.
        Admin admin = lookup.admin_if();
        Register register = lookup.register_if();

        OfferIdSeqHolder offers_holder = new OfferIdSeqHolder();
        OfferIdIteratorHolder offids_iterator_holder = new
            OfferIdIteratorHolder();

        Hashtable offers = new Hashtable();
        // get offers from admin if this repo does not support this return
        // empty list
        try
        {
            // Asks for at most 20 ids in the sequence; any further ids come through the iterator
            // placed in the second holder, and a null iterator is taken to mean there are none.
            admin.list_offers(20, offers_holder, offids_iterator_holder);
        }
        catch(NotImplemented nio)
        {
            // A trader that does not implement list_offers yields an empty table, and so an empty
            // offers folder.
            return offers;
        }

        String[] ids =  offers_holder.value;

        OfferInfo info;
        for(int i = 0; i < ids.length; i++)
        {
            try
            {
               // An id that describe rejects as unknown, illegal or a proxy id is skipped
               // silently, so the table can hold fewer offers than ids were listed.
               info =  register.describe(ids[i]);
               // The first offer of a type creates that type's inner table; a repeated id replaces
               // its earlier entry.
               if(offers.containsKey(info.type) == false)
                   offers.put(info.type, new Hashtable());
               ((Hashtable)offers.get(info.type)).put (ids[i], info);
            }
            catch(UnknownOfferId unk)
            {
            }
            catch(IllegalOfferId iok)
            {
            }
            catch(ProxyOfferId pok)
            {
            }
        }

        OfferIdIterator offids_iterator = offids_iterator_holder.value;

        if(offids_iterator != null)
        {
           // The first 20 ids came back in the sequence. The rest are drained through the iterator
           // in batches of up to 5, reusing the same holder, until next_n returns false; the batch
           // that comes with the false return is still processed.
           boolean more = true;
           while(more)
           {
              more = offids_iterator.next_n(5, offers_holder);
              // next_n replaces the holder's value with the new batch, so ids must be re-read each
              // round.
              ids =  offers_holder.value;
              for(int i = 0; i < ids.length; i++)
              {
                 try
                 {
                    info =  register.describe(ids[i]);

                    if(offers.containsKey(info.type) == false)
                       offers.put(info.type, new Hashtable());
                    ((Hashtable)offers.get(info.type)).put (ids[i], info);
                 }
                 catch(UnknownOfferId unk)
                 {
                 }
                 catch(IllegalOfferId iok)
                 {
                 }
                 catch(ProxyOfferId pok)
                 {
                 }
              }
           }
           // destroy releases the server-side iterator once it has been drained; it is reached
           // only when the trader returned one.
           offids_iterator.destroy();
        }
        return offers;
    }

    // get all the proxies for the specified repo.

    Hashtable getProxyOffers(Lookup lookup)
    {
        // Mirrors getOffers for proxy offers: ids come from Admin.list_proxies and are described
        // through the Proxy interface, giving service type -> (proxy id -> ProxyInfo).
        Admin admin = lookup.admin_if();
        Proxy proxy = lookup.proxy_if();

        OfferIdSeqHolder proxies_holder = new OfferIdSeqHolder();
        OfferIdIteratorHolder proxids_iterator_holder = new
            OfferIdIteratorHolder();

        Hashtable proxies = new Hashtable();

        // get proxies from admin if this repo does not support this return
        // empty list
        try
        {
           // At most 20 ids arrive in the sequence; any rest come through the iterator holder.
           admin.list_proxies(20, proxies_holder, proxids_iterator_holder);
        }
        catch(NotImplemented nio)
        {
           // A trader that does not implement list_proxies yields an empty table, so the proxies
           // folder has no children.
           return proxies;
        }

        String[] ids =  proxies_holder.value;

        ProxyInfo info;
        for(int i = 0; i < ids.length; i++)
        {
          try
          {
             // NotProxyOfferId, raised for an id that names an ordinary offer, is skipped along
             // with unknown and illegal ids.
             info =  proxy.describe_proxy(ids[i]);

             // Grouping by type works as in getOffers: the first proxy of a type creates the inner
             // table.
             if(proxies.containsKey(info.type) == false)
                 proxies.put(info.type, new Hashtable());
             ((Hashtable)proxies.get(info.type)).put (ids[i], info);
          }
          catch(UnknownOfferId unk)
          {
          }
          catch(IllegalOfferId iok)
          {
          }
          catch(NotProxyOfferId pok)
          {
          }
        }

        OfferIdIterator proxids_iterator = proxids_iterator_holder.value;

        if(proxids_iterator != null)
        {
          boolean more = true;
          while(more)
          {
            // Batches of five until next_n returns false; as with offers, the batch that comes
            // with the false return is still described.
            more = proxids_iterator.next_n(5, proxies_holder);
            ids =  proxies_holder.value;
            for(int i = 0; i < ids.length; i++)
            {
               try
               {
                  info =  proxy.describe_proxy(ids[i]);

                  if(proxies.containsKey(info.type) == false)
                     proxies.put(info.type, new Hashtable());
                  ((Hashtable)proxies.get(info.type)).put (ids[i], info);
               }
               catch(UnknownOfferId unk)
               {
               }
               catch(IllegalOfferId iok)
               {
               }
               catch(NotProxyOfferId pok)
               {
               }
            }
          }
          // The proxy iterator is destroyed after the loop so the trader can free it.
          proxids_iterator.destroy();
       }
       // The table may be empty when no listed proxy could be described.
       return proxies;
    }
}
