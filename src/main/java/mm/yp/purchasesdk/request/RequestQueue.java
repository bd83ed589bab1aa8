package mm.yp.purchasesdk.request;

import java.util.ArrayList;
import java.util.HashMap;

import mm.yp.purchasesdk.message.MessageParser;

public class RequestQueue
{
  private HashMap map;
  private ArrayList items;

  /**
   * Keeps the parser for answers to the key; the map is created on the first one.
   */
  public void addParser(String key, MessageParser parser)
  {
    if (this.map == null)
      this.map = new HashMap();

    this.map.put(key, parser);
  }

  /**
   * Null and empty strings are dropped. The list is created on the first accepted item, so it
   * stays null until then.
   */
  public void addItem(String item)
  {
    if ((item != null) && (item.length() != 0))
    {
      if (this.items == null)
        this.items = new ArrayList();

      this.items.add(item);
    }
  }
}
