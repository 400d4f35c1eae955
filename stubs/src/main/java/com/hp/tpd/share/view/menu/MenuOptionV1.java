package com.hp.tpd.share.view.menu;

/**
 * Stand-in for the host server's shared library: one option of a drop-down menu, sent as the menu's
 * name, the option's key (the constant) and its localized label.
 *
 * @param <E> the enum of the menu's options
 */
public class MenuOptionV1<E extends Enum<E> & LocalizableEnum> {

   private final String name;

   private final E key;

   protected MenuOptionV1(String name, E key) {
      this.name = name;
      this.key = key;
   }

   public String getName() {
      return name;
   }

   public E getKey() {
      return key;
   }

   public String getLabel() {
      return key.getLocalizedString();
   }

   @Override
   public boolean equals(Object obj) {
      return obj instanceof MenuOptionV1 && name.equals(((MenuOptionV1<?>) obj).name)
            && key == ((MenuOptionV1<?>) obj).key;
   }

   @Override
   public int hashCode() {
      return name.hashCode() * 31 + key.hashCode();
   }
}
